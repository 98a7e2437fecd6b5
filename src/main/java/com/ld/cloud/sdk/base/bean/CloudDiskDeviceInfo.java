package com.ld.cloud.sdk.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The cloud phone the cloud disk was opened for (extra "skip_cloud_disk_device_info"): what is
 * needed to push a file to it and to open its stream again.
 */
public class CloudDiskDeviceInfo implements Parcelable {
    private String phoneId;
    private int deviceId;
    private String ip;
    private String accessPort;
    private int deviceType;
    private String note;
    private String alias;
    private int useStatus;
    private int enterGroupId;
    private String endTime;

    public CloudDiskDeviceInfo(String phoneId, int deviceId, String ip, String accessPort, int deviceType,
                               String note, String alias, int useStatus, int enterGroupId, String endTime) {
        this.phoneId = phoneId;
        this.deviceId = deviceId;
        this.ip = ip;
        this.accessPort = accessPort;
        this.deviceType = deviceType;
        this.note = note;
        this.alias = alias;
        this.useStatus = useStatus;
        this.enterGroupId = enterGroupId;
        this.endTime = endTime;
    }

    protected CloudDiskDeviceInfo(Parcel in) {
        phoneId = in.readString();
        deviceId = in.readInt();
        ip = in.readString();
        accessPort = in.readString();
        deviceType = in.readInt();
        note = in.readString();
        alias = in.readString();
        useStatus = in.readInt();
        enterGroupId = in.readInt();
        endTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phoneId);
        dest.writeInt(deviceId);
        dest.writeString(ip);
        dest.writeString(accessPort);
        dest.writeInt(deviceType);
        dest.writeString(note);
        dest.writeString(alias);
        dest.writeInt(useStatus);
        dest.writeInt(enterGroupId);
        dest.writeString(endTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CloudDiskDeviceInfo> CREATOR = new Creator<CloudDiskDeviceInfo>() {
        @Override
        public CloudDiskDeviceInfo createFromParcel(Parcel in) {
            return new CloudDiskDeviceInfo(in);
        }

        @Override
        public CloudDiskDeviceInfo[] newArray(int size) {
            return new CloudDiskDeviceInfo[size];
        }
    };

    public String getPhoneId() { return phoneId; }
    public int getDeviceId() { return deviceId; }
    public String getIp() { return ip; }
    public String getAccessPort() { return accessPort; }
    /** The device (card) type. */
    public int getDevicesType() { return deviceType; }
    public String getNote() { return note; }
    public String getAlias() { return alias; }
    public int getUseStatus() { return useStatus; }
    public int getEnterGroupId() { return enterGroupId; }
    public String getEndTime() { return endTime; }
}
