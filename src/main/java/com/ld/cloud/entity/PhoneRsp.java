/*
 * Models a paged device list response: page counters, a list of RecordsBean device cards, a buyer
 * count and recent orders. RecordsBean holds one card's server fields plus UI state such as
 * position and selection, and it travels between components as a Parcelable. Its status helpers
 * build on each other. isRestarting includes a time window after an adb reboot, measured with
 * SystemClock.elapsedRealtime. isRunning, isEnableRestartReset and isUnusual combine the lower
 * checks.
 */
package com.ld.cloud.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.ld.cloud.constants.LdYunCons;
import com.ld.cloud.utils.YunPhoneUtils;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.util.List;

public class PhoneRsp {
    public int current;
    public int pages;
    public List<RecordsBean> records;
    public boolean searchCount;
    public int size;
    public int total;
    public int buyUsers;
    public List<RecentOrdersBean> recentOrders;

    /**
     * One recent order: the buyer's uid and nickname, a name and a count in num.
     */
    public static class RecentOrdersBean {
        public String uid;
        public String nickname;
        public String name;
        public int num;
    }

    /**
     * Serves as a multi-type adapter row, chosen by itemType, and as a Parcelable. Only the fields
     * written in writeToParcel are parcelled. Others, such as url, bg, bgBase64, buyUsers,
     * linkType and formatIpEndTime, fall back to their declared defaults after unparcelling.
     */
    public static class RecordsBean implements MultiItemEntity, Parcelable {
        public static final int TYPE_ITEM = 0;
        public static final int TYPE_TITLE = 1;
        public static final int TYPE_ITEM_SIM = 2;
        public static final int USE_STATUS_OUT = 0;

        public int itemType = TYPE_ITEM;        //item 类型
        public String url;
        public int pushType;
        public int pushStatus;
        public int priceId;
        public int duration;
        public Integer root;
        /**
         * New instances start at 2. getRebootTimes gives cardType 32 and cardType 54 their own
         * reboot windows.
         */
        public int cardType = 2;
        public boolean isGuide = false;
        public String bgBase64;
        public boolean isCacheData = false;

        public byte[] bg;
        public long remainTime;
        public long bdRebootTime;
        public int cardId;
        public String alias;
        public int deviceId;
        public long orderId;
        public String icon;
        public String btState;
        public boolean isSelected;
        public String endTime;
        public String startTime;
        public int deviceStatus;
        public int useStatus;
        public String deviceStatusDesc;
        public String note;
        public Uri uri;
        public int ipVipType;
        public String phoneId;
        public String publicIp;
        public String formatDeviceEndTime;
        public String formatIpEndTime;//黑名单ip到期时间
        public String ipEndTime;//黑名单ip到期时间时间戳
        public String area;
        public String padCode;
        public String accessPort;
        public String maintainInfo;
        /**
         * Defaults to -100, which matches neither 1 nor 2, the only values the maintenance checks
         * test.
         */
        public int maintainStatus = -100;//维护状态   0：正常 1：将要维护 2：维护中
        public int maintainRenew = 1;//N 1：可以续费 0：不可以续费
        public boolean isFirstgetPic = true;//首页云手机卡片是否首次下载图片
        public int buyUsers;//多少人购买过，0表示不显示
        public int position = -1;//第一屏卡片在列表位置
        public int cardPosition = 0;//第一屏卡片在列表位置
        public SaleInfo saleInfo;//销售信息
        public int linkType;

        @SerializedName("autopay")//自动续费开关：0关/1开
        public int autoRenew;
        //设备所在组
        public int groupId;

        /**
         * Reads fields in exactly the order writeToParcel writes them. Any field added or moved
         * here needs the same change there, or every later value is read from the wrong slot.
         */
        protected RecordsBean(Parcel in) {
            itemType = in.readInt();
            alias = in.readString();
            deviceId = in.readInt();
            cardType = in.readInt();
            orderId = in.readLong();
            remainTime = in.readLong();
            bdRebootTime = in.readLong();
            icon = in.readString();
            btState = in.readString();
            isSelected = in.readByte() != 0;
            endTime = in.readString();
            startTime = in.readString();
            deviceStatus = in.readInt();
            useStatus = in.readInt();
            deviceStatusDesc = in.readString();
            isFirstgetPic = in.readByte() != 0;
            note = in.readString();
            position = in.readInt();
            cardPosition = in.readInt();
            saleInfo = in.readParcelable(SaleInfo.class.getClassLoader());
            uri = in.readParcelable(Uri.class.getClassLoader());
            ipVipType = in.readInt();
            phoneId = in.readString();
            publicIp = in.readString();
            accessPort = in.readString();
            padCode = in.readString();
            ipEndTime = in.readString();
            area = in.readString();
            formatDeviceEndTime = in.readString();
            maintainInfo = in.readString();
            maintainStatus = in.readInt();
            maintainRenew = in.readInt();
            groupId = in.readInt();
            autoRenew = in.readInt();
        }


        /**
         * deviceStatus -90 marks data recovery, and isUnusual counts it as abnormal.
         */
        public boolean isDataRecovering() {
            return deviceStatus == -90;
        }

        /**
         * 判断V系列是否在重启重置中
         */
        public boolean isResetting() {
            return deviceStatus == 3
                    || deviceStatus == 7
                    || deviceStatus == -5;
        }

        /**
         * 判断V系列是否在重启中
         */
        public boolean isRestarting() {
            // True for codes 4, 5 and -6, or during a recent adb reboot. Because of the last case,
            // the result can turn false later as time passes, with no field changing.
            return deviceStatus == 4 || deviceStatus == 5
                    || deviceStatus == -6
                    || isBdRebootRestart();
        }

        /**
         * U3BD使用adb重启后的短时间内处于重启中，做特殊处理
         */
        public boolean isBdRebootRestart() {
            // Both gates must hold: YunPhoneUtils.isAdbRebootYun accepts this card, and
            // bdRebootTime has been set above 0.
            boolean rebootYun = YunPhoneUtils.isAdbRebootYun(this);
            if (rebootYun && bdRebootTime > 0) {
                // bdRebootTime must be stamped from SystemClock.elapsedRealtime, the same clock,
                // for this difference to mean anything. For example, a stamp at 10000 read at
                // 25000 gives 15000, which counts as restarting only if getRebootTimes returns at
                // least 15000.
                long timeDiff = SystemClock.elapsedRealtime() - bdRebootTime;
                // A zero or negative difference, as when the stamp lies ahead of the clock, ends
                // in false.
                if (timeDiff > 0) {
                    return timeDiff <= getRebootTimes();
                }
            }
            return false;
        }

        /**
         * Picks the restart window. cardType 32 on a device whose id starts with 7 gets the G
         * constant, cardType 54 gets the V10 constant, and every other card gets the BD_TC
         * constant.
         */
        private long getRebootTimes() {
            if (cardType == 32 && isTencentDevice()) {
                return LdYunCons.G_REBOOT_KEEP_RESTART_TIME;
            } else if (cardType == 54) {
                return LdYunCons.V10_REBOOT_KEEP_RESTART_TIME;
            } else {
                return LdYunCons.BD_TC_REBOOT_KEEP_RESTART_TIME;
            }
        }

        public boolean isTencentDevice() {
            // Tests the decimal text of deviceId, so 7001 and 7 match while 170 and -7 do not.
            return String.valueOf(deviceId).startsWith("7");
        }

        public boolean isFaulting() {
            return deviceStatus == -1;
        }

        public boolean isRunning() {
            // Here maintainStatus 2 means system maintenance, unlike YunPhone, where 1 is current
            // maintenance. A card in status 2 that is restarting, including during the adb window,
            // does not count as running.
            return deviceStatus == 2 && (maintainStatus != 2) && !isRestarting();
        }

        public boolean isEnableRestartReset() {
            // False during maintenance, during any of the reset codes, and during any restart
            // state, including the adb window.
            return maintainStatus != 2 && !isResetting() && !isRestarting();
        }

        public boolean isUnusual() {
            return isResetting() || isRestarting() || isDataRecovering() || isSysMaintaining() || isFaulting();//设备异常（resetting，重启中 ,maintain）
        }

        public boolean isSysFutureMaintain() {
            return maintainStatus == 1;
        }

        public boolean isAD() {
            return cardType == 100;
        }

        public boolean isSysMaintaining() {
            return maintainStatus == 2;
        }

        public boolean isSysMaintainingNotAllowRenew() {
            // maintainRenew defaults to 1, so a record without that value still allows renewal
            // while under maintenance.
            return isSysMaintaining() && maintainRenew == 0;
        }

        public boolean isLessThan24Hours() {
            // Uses integer division: remainTime 1439 gives 23 and returns true, while 1440 gives
            // 24 and returns false. Zero and negative values also return true.
            return remainTime / 60 < 24;
        }

        public boolean isAutoRenew() {
            return autoRenew == 1;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public boolean isLDYun() {
            // Delegates to the static isLDYun, which returns true for every card type.
            return isLDYun(cardType);
        }

        /**
         * Rebuilds records through the Parcel constructor, so that constructor's read order
         * defines the wire format.
         */
        public static final Parcelable.Creator<RecordsBean> CREATOR = new Parcelable.Creator<RecordsBean>() {
            @Override
            public RecordsBean createFromParcel(Parcel source) {
                return new RecordsBean(source);
            }

            @Override
            public RecordsBean[] newArray(int size) {
                return new RecordsBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Any Throwable during writing is handed to MethodExceptionHandler and not rethrown,
            // and the fields after the failing write are then not written.
            try {
                dest.writeInt(this.itemType);
                dest.writeString(this.alias);
                dest.writeInt(this.deviceId);
                dest.writeInt(this.cardType);
                dest.writeLong(this.orderId);
                dest.writeLong(this.remainTime);
                dest.writeLong(this.bdRebootTime);
                dest.writeString(this.icon);
                dest.writeString(this.btState);
                dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
                dest.writeString(this.endTime);
                dest.writeString(this.startTime);
                dest.writeInt(this.deviceStatus);
                dest.writeInt(this.useStatus);
                dest.writeString(this.deviceStatusDesc);
                dest.writeByte(this.isFirstgetPic ? (byte) 1 : (byte) 0);
                dest.writeString(this.note);
                dest.writeInt(this.position);
                dest.writeInt(this.cardPosition);
                // writeParcelable records the class of each value, so the constructor can read
                // saleInfo and uri back with the matching class loader. Null values are written as
                // null.
                dest.writeParcelable(this.saleInfo, flags);
                dest.writeParcelable(this.uri, flags);
                dest.writeInt(this.ipVipType);
                dest.writeString(this.phoneId);
                dest.writeString(this.publicIp);
                dest.writeString(this.accessPort);
                dest.writeString(this.padCode);
                dest.writeString(this.ipEndTime);
                dest.writeString(this.area);
                dest.writeString(this.formatDeviceEndTime);
                dest.writeString(this.maintainInfo);
                dest.writeInt(this.maintainStatus);
                dest.writeInt(this.maintainRenew);
                dest.writeInt(this.groupId);
                dest.writeInt(this.autoRenew);
            } catch (Throwable e) {
                MethodExceptionHandler.handleException(e);
            }
        }

        public RecordsBean() {
        }

        /**
         * Ignores its argument and returns true.
         */
        public static boolean isLDYun(int cardType) {
            return true;
        }

        @Override
        public int getItemType() {
            // Returns itemType, which is TYPE_ITEM unless changed, so a multi-type adapter can
            // choose the row layout.
            return itemType;
        }
    }
}
