package com.ld.cloud.sdk.base.bean;

/** The JSON "url" field of an SDK callback: the link that was pushed to the device. */
public class PushUrlBean {
    private String url;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
