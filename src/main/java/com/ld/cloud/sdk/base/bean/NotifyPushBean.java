package com.ld.cloud.sdk.base.bean;

/** Result of a push to a cloud phone, posted on the SDK's RxBus as "event_notify_push". */
public class NotifyPushBean {
    private int code;
    private String url;
    private String msg;

    public NotifyPushBean(int code, String url, String msg) {
        this.code = code;
        this.url = url;
        this.msg = msg;
    }

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
}
