/*
 * Models one cloud phone in a device list. It holds server fields, such as ids, status codes,
 * maintenance data and remaining time, plus UI fields, such as position, selection, screenshot
 * bytes and the previous state. Status checks read deviceStatus, maintainStatus and serverStatus.
 * copy refreshes the server fields of an existing instance and leaves the UI fields alone, while
 * clone duplicates the whole object with its own screenshot array. The class travels between
 * components as a Parcelable and sorts newest first by createTime, then by id.
 */
package com.ld.cloud.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ld.cloud.sdk.base.LibBaseApplication;
import com.ld.cloud.sdk.base.bean.CloudDiskDeviceInfo;
import com.ld.cloud.sdk.base.util.DateUtils;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class YunPhone implements Parcelable, Cloneable, Comparable<YunPhone> {

    public long createTime; /* 手机创建时间 */
    /**
     * 系统维护状态，0：正常，1：维护中，3：未来维护
     */
    public int maintainStatus;
    public int maintainRenew;// /* 1:可续费，0：不可续费 */
    public String maintainInfo;//维护详细信息

    public int deviceId;
    /**
     * Private, so reads go through getDeviceName, which prefers the note.
     */
    private String deviceName;
    public String deviceTypeName;

    /* 设备状态，(-1:设备异常，1:未启动, 2:运行中, 3:重置中, 4:重启中) */
    public int deviceStatus;
    public int deviceType;/* 设备型号 */
    public String publicIp;
    public int remainTime;

    /**
     * 是否锁留有状态，1:锁定,2:维护,3:故障,4:还原,5:正常，6:欠费
     */
    public int serverStatus;
    /**
     * Screenshot bytes. clone gives the copy its own array, and toString prints only the length.
     */
    public byte[] bg;
    // true once the list stops refreshing this device's screenshot
    public boolean isScreenShot;
    public int position = -1;/* 在list中的位置 */
    public boolean isSelected;
    public String note;
    public int id;

    /***********************ui显示字段***********************/
    public int state = -1;  //上一个状态

    public String getDeviceName() {
        // TextUtils.isEmpty treats null and an empty string alike, so an unset or empty note falls
        // back to deviceName, which may itself be null.
        return TextUtils.isEmpty(note) ? deviceName : note;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public YunPhone() {
    }

    public boolean isCurrentMaintain() {
        // maintainStatus 1 means current maintenance here, while PhoneRsp.RecordsBean uses 2 for
        // that.
        return maintainStatus == 1;
    }

    public boolean isFutureMaintain() {
        return maintainStatus == 3;
    }

    public boolean isDeviceError() {
        return deviceStatus == -1;
    }

    public boolean isDeviceReboot() {
        return deviceStatus == 4;
    }

    /**
     * 判断V系列是否在重置中
     */
    public boolean isResetting() {
        return deviceStatus == 3
                || deviceStatus == 7
                || deviceStatus == -5;
    }

    public boolean isRunning() {
        // All three must hold: deviceStatus 2, maintainStatus 0 and serverStatus 5. A card in
        // future maintenance, status 3, therefore does not count as running.
        return deviceStatus == 2 && (maintainStatus == 0) && (serverStatus == 5);
    }

    public boolean isExpired() {
        // Zero counts as expired, and any positive remainTime does not.
        return remainTime <= 0;
    }

    public void setNote(String note) {
        try {
            this.note = note;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public String toString() {
        // Passes LibBaseApplication.getApplication() to DateUtils.formatNum, so printing a phone
        // reads that application object.
        return "YunPhone{" +
                "deviceId=" + deviceId +
                ", deviceName='" + deviceName + '\'' +
                ", note='" + note + '\'' +
                ", deviceTypeName='" + deviceTypeName + '\'' +
                ", deviceStatus=" + deviceStatus +
                ", deviceType=" + deviceType +
                ", publicIp='" + publicIp + '\'' +
                ", remainTime=" + remainTime + ", 剩余时间为:" + DateUtils.formatNum(remainTime, LibBaseApplication.getApplication()) +
                ", serverStatus=" + serverStatus +
                ", bg=" + (bg != null ? ("[length=" + bg.length + "]") : "null") +
                ", position=" + position +
                ", isSelected=" + isSelected +
                ", maintainStatus=" + maintainStatus +
                ", maintainInfo=" + maintainInfo +
                ", maintainRenew=" + maintainRenew +
                ", id=" + id +
                ", dateTime=" + createTime + ", 时间戳为=" + createTime +
                '}';
    }

    public static CloudDiskDeviceInfo getCloudDiskDeviceInfo(YunPhone yunPhone) {
        // Passes note, not deviceName, along with deviceId, publicIp, deviceType and remainTime as
        // a string. The other arguments are empty strings and zeros. A null yunPhone throws
        // NullPointerException.
        CloudDiskDeviceInfo cloudDiskDeviceInfo = new CloudDiskDeviceInfo("", yunPhone.deviceId
                , yunPhone.publicIp, "",
                yunPhone.deviceType, yunPhone.note, "", 0, 0, String.valueOf(yunPhone.remainTime));
        return cloudDiskDeviceInfo;
    }

    /**
     * Copies server-side fields only. bg, deviceTypeName, position, isSelected, isScreenShot and
     * state keep this instance's values, so an item can take fresh data without losing its
     * screenshot or selection.
     */
    public void copy(YunPhone other) {
        try {
            this.createTime = other.createTime;
            this.maintainInfo = other.maintainInfo;
            this.maintainStatus = other.maintainStatus;

            this.maintainRenew = other.maintainRenew;
            this.deviceName = other.deviceName;
            this.deviceId = other.deviceId;
            this.deviceStatus = other.deviceStatus;

            this.deviceType = other.deviceType;
            this.publicIp = other.publicIp;
            this.remainTime = other.remainTime;
            this.serverStatus = other.serverStatus;

            this.note = other.note;
            this.id = other.id;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            dest.writeLong(this.createTime);
            dest.writeInt(this.maintainStatus);
            dest.writeInt(this.maintainRenew);
            dest.writeString(this.maintainInfo);
            dest.writeInt(this.deviceId);
            dest.writeString(this.deviceName);
            dest.writeString(this.deviceTypeName);
            dest.writeInt(this.deviceStatus);
            dest.writeInt(this.deviceType);
            dest.writeString(this.publicIp);
            dest.writeInt(this.remainTime);
            dest.writeInt(this.serverStatus);
            // writeByteArray accepts null and createByteArray returns null for it, so a missing
            // screenshot stays null after the round trip.
            dest.writeByteArray(this.bg);
            dest.writeInt(this.position);
            dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
            dest.writeString(this.note);
            dest.writeInt(this.id);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public YunPhone clone() {
        YunPhone clone = null;
        try {
            // super.clone copies every field shallowly. Only bg is then duplicated, and the
            // strings shared with the original are immutable.
            clone = (YunPhone) super.clone();
            byte[] bytes = this.bg;
            if (bytes != null) {
                clone.bg = bytes.clone();
            }
            return clone;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            // Object.clone throws this only for classes without Cloneable, and this class
            // implements it, so this branch returns null only in theory.
            return null;
        }
    }

    public boolean isSelected() {
        return isSelected;
    }

    protected YunPhone(Parcel in) {
        this.createTime = in.readLong();
        this.maintainStatus = in.readInt();
        this.maintainRenew = in.readInt();
        this.maintainInfo = in.readString();
        this.deviceId = in.readInt();
        this.deviceName = in.readString();
        this.deviceTypeName = in.readString();
        this.deviceStatus = in.readInt();
        this.deviceType = in.readInt();
        this.publicIp = in.readString();
        this.remainTime = in.readInt();
        this.serverStatus = in.readInt();
        this.bg = in.createByteArray();
        this.position = in.readInt();
        this.isSelected = in.readByte() != 0;
        this.note = in.readString();
        this.id = in.readInt();
    }

    public static final Parcelable.Creator<YunPhone> CREATOR = new Parcelable.Creator<YunPhone>() {
        @Override
        public YunPhone createFromParcel(Parcel source) {
            return new YunPhone(source);
        }

        @Override
        public YunPhone[] newArray(int size) {
            return new YunPhone[size];
        }
    };

    @Override
    public int compareTo(YunPhone o) {
        // The arguments are swapped to sort in descending order. Comparing a phone created at 200
        // with one created at 100 gives Long.compare(100, 200) = -1, so the newer phone comes
        // first.
        final int f1 = Long.compare(o.createTime, createTime);
        if (f1 != 0) {
            return f1;
        }

        // Ties on createTime fall to id, also in descending order. Two phones with equal
        // createTime and id compare as 0.
        final int f2 = Long.compare(o.id, id);
        return f2;
    }
}
