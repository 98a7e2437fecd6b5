package com.ld.cloud.sdk.base.bean;

import java.nio.ByteBuffer;

/**
 * One callback of the streaming SDK (BSCallBack): request name, device, pushed url and status code
 * (0 success, -1 in progress, -2 time-out, other failure), with the raw data and its decoded text.
 */
public class LdCallBackBean {
    private String reqName;
    private String ucid;
    private String deviceid;
    private String url;
    private int code;
    private String msg;
    private transient ByteBuffer resData;
    private CmdTypeBean cmdTypeBean;

    public LdCallBackBean(String reqName, String ucid, String deviceId, String url, int status, ByteBuffer data) {
        this.reqName = reqName;
        this.ucid = ucid;
        this.deviceid = deviceId;
        this.url = url;
        this.code = status;
        this.resData = data;
    }

    public String getReqName() { return reqName; }
    public void setReqName(String reqName) { this.reqName = reqName; }
    public String getUcid() { return ucid; }
    public void setUcid(String ucid) { this.ucid = ucid; }
    public String getDeviceid() { return deviceid; }
    public void setDeviceid(String deviceid) { this.deviceid = deviceid; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public ByteBuffer getResData() { return resData; }
    public void setResData(ByteBuffer resData) { this.resData = resData; }
    public CmdTypeBean getCmdTypeBean() { return cmdTypeBean; }
    public void setCmdTypeBean(CmdTypeBean cmdTypeBean) { this.cmdTypeBean = cmdTypeBean; }
}
