package com.ld.phonestore.login.report;

/** A pending report of DataReportMgr: the event and when it started. */
public class ReportTask {
    public String eventId;
    public String eventLabel;
    public long timestamp;
}
