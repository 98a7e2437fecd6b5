/*
 * A coupon record that can move between Android components as a Parcel or through Java
 * serialization. The Parcel constructor and writeToParcel handle the same sixteen fields in the
 * same order, and CREATOR ties them together. Every other field, including all the Object-typed
 * ones, comes back as 0 or null after a Parcel round trip.
 */
package com.ld.game.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.io.Serializable;

public class CouponBean implements Serializable, Parcelable {
    public int couponId;
    public String couponDesc;
    public String couponRight;
    public int couponType;
    public String gameCode;
    public String gameName;
    public int isDate;
    public int minDate;
    public int is_available;
    public String couponLimit;
    public String couponCondition;
    public String couponConditionDesc;
    public String ldgameid;
    public String name;
    public String condition;
    public Object daynum;
    public int enddate;
    public int startdate;
    public int isAuto;
    public String couponTypeStr;
    public String minDateStr;
    public int deductionType;
    public Object startDateStr;
    public Object endDateStr;
    public int status;
    public Object num;
    public Object isexired;
    public int isldzs;
    public int id;
    public Object month;
    public String activity;
    public int isreceived;
    public Object remainingAmount;
    /**
     * 3 has no constant here, and GameInfoBean.Coupon uses 2 and 4 the other way round, so a
     * couponType must be read against the class it was decoded into.
     */
    public static final int TYPE_DISCOUNT = 1;//折扣券
    public static final int TYPE_CASH = 2;// 现金券
    public static final int TYPE_REMAINING = 4;//资金券

    protected CouponBean(Parcel in) {
        // Order must mirror writeToParcel exactly. Ints and strings are read by position, so a
        // swapped or missing line shifts every later value; isreceived is the last slot.
        couponId = in.readInt();
        couponDesc = in.readString();
        couponRight = in.readString();
        couponType = in.readInt();
        gameCode = in.readString();
        gameName = in.readString();
        isDate = in.readInt();
        minDate = in.readInt();
        is_available = in.readInt();
        couponLimit = in.readString();
        couponCondition = in.readString();
        couponConditionDesc = in.readString();
        ldgameid = in.readString();
        name = in.readString();
        condition = in.readString();
        isreceived = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Throwable thrown while writing is handed to MethodExceptionHandler.handleException and
        // not rethrown, leaving the parcel holding only the fields written before it.
        try {
            dest.writeInt(couponId);
            dest.writeString(couponDesc);
            dest.writeString(couponRight);
            dest.writeInt(couponType);
            dest.writeString(gameCode);
            dest.writeString(gameName);
            dest.writeInt(isDate);
            dest.writeInt(minDate);
            dest.writeInt(is_available);
            dest.writeString(couponLimit);
            dest.writeString(couponCondition);
            dest.writeString(couponConditionDesc);
            dest.writeString(ldgameid);
            dest.writeString(name);
            dest.writeString(condition);
            dest.writeInt(isreceived);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls createFromParcel to rebuild a coupon through the protected constructor;
     * newArray returns an array of nulls.
     */
    public static final Creator<CouponBean> CREATOR = new Creator<CouponBean>() {
        @Override
        public CouponBean createFromParcel(Parcel in) {
            return new CouponBean(in);
        }

        @Override
        public CouponBean[] newArray(int size) {
            return new CouponBean[size];
        }
    };
}
