package com.ld.cloud.entity;

/** Authorisation parameters sent with a stream connection (ConnectInfo.AuthParams as JSON). */
public class AuthParamsBean {

    public String uid;
    public String token;
    public int deviceId;
    /** The client type the stream is opened from. */
    public int clientType;

    public AuthParamsBean(String uid, String token, int deviceId, int clientType) {
        this.uid = uid;
        this.token = token;
        this.deviceId = deviceId;
        this.clientType = clientType;
    }

    public int getDeviceId() {
        return deviceId;
    }
}
