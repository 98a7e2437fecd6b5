// Stand-in for the QQ mini-game host SDK (com.tencent.qqmini, not served): an open-platform (WeChat/QQ) login.
package com.tencent.qqmini.sdk.launcher.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OpenSdkLoginInfo implements Parcelable {
    public String appId;
    public int loginType;      // 1 = WeChat, 0 = none/QQ
    public String openId;
    public String unionId;
    public String accessToken;
    public long expireTime;

    public OpenSdkLoginInfo() {
    }

    public OpenSdkLoginInfo(String appId, int loginType, String openId, String unionId, String accessToken, long expireTime) {
        this.appId = appId;
        this.loginType = loginType;
        this.openId = openId;
        this.unionId = unionId;
        this.accessToken = accessToken;
        this.expireTime = expireTime;
    }

    public int getLoginType() {
        return loginType;
    }

    protected OpenSdkLoginInfo(Parcel in) {
        appId = in.readString();
        loginType = in.readInt();
        openId = in.readString();
        unionId = in.readString();
        accessToken = in.readString();
        expireTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeInt(loginType);
        dest.writeString(openId);
        dest.writeString(unionId);
        dest.writeString(accessToken);
        dest.writeLong(expireTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OpenSdkLoginInfo> CREATOR = new Creator<OpenSdkLoginInfo>() {
        @Override
        public OpenSdkLoginInfo createFromParcel(Parcel in) {
            return new OpenSdkLoginInfo(in);
        }

        @Override
        public OpenSdkLoginInfo[] newArray(int size) {
            return new OpenSdkLoginInfo[size];
        }
    };
}
