package com.ld.cloud.entity;

/** Body of the rename request: the device and its new name, with the signed-in account. */
public class DeviceNameControlsDTO {

    public int deviceId;
    public String name;
    public String token;
    public String uid;

    public DeviceNameControlsDTO(int deviceId, String name, String token, String uid) {
        this.deviceId = deviceId;
        this.name = name;
        this.token = token;
        this.uid = uid;
    }
}
