/*
 * Carries sales figures for a device card: page counters, a buyer count and recent orders. It
 * travels inside PhoneRsp.RecordsBean as a Parcelable. writeToParcel and the Parcel constructor
 * must keep the same field order. The order list goes through writeList and readList, which handle
 * its Serializable entries.
 */
package com.ld.cloud.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SaleInfo implements Parcelable {

    public int current;
    public int pages;
    public boolean searchCount;
    public int size;
    public int total;
    public int buyUsers;
    public List<RecordsBean> recentOrders;

    /**
     * A separate type from PhoneRsp.RecordsBean. Being Serializable lets Parcel write these
     * entries inside the recentOrders list.
     */
    public static class RecordsBean implements Serializable {
        public String content;
        public String uid;
        public String nickname;
        public String name;
        public int num;
    }

    public SaleInfo() {
    }

    public static final Creator<SaleInfo> CREATOR = new Creator<SaleInfo>() {
        @Override
        public SaleInfo createFromParcel(Parcel source) {
            return new SaleInfo(source);
        }

        @Override
        public SaleInfo[] newArray(int size) {
            return new SaleInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Throwable while writing goes to MethodExceptionHandler and is not rethrown.
        try {
            dest.writeInt(this.current);
            dest.writeInt(this.pages);
            dest.writeByte(this.searchCount ? (byte) 1 : (byte) 0);
            dest.writeInt(this.size);
            dest.writeInt(this.total);
            dest.writeInt(this.buyUsers);
            dest.writeList(this.recentOrders);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    protected SaleInfo(Parcel in) {
        this.current = in.readInt();
        this.pages = in.readInt();
        this.searchCount = in.readByte() != 0;
        this.size = in.readInt();
        this.total = in.readInt();
        this.buyUsers = in.readInt();
        // recentOrders is created fresh here, so it is never null after unparcelling, even when it
        // was empty when written.
        this.recentOrders = new ArrayList<RecordsBean>();
        in.readList(this.recentOrders, RecordsBean.class.getClassLoader());
    }
}
