package com.ld.phonestore.network.entry;

import java.util.List;

/** One page of the user's lottery prizes. */
public class PrizeDataBean {
    public int total;
    public List<RecordsBean> records;

    public static class RecordsBean {
        public int id;
        public String activityName;
        public String prize;
        public String ctime;
        public String endTime;
        public int status;
    }
}
