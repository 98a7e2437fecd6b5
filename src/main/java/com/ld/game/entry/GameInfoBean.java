/*
 * Describes one game: listing, download and version data, media URLs, and lists of gifts, stage
 * gifts, related actions, platform builds and coupons. As a BaseNode leaf with recommendation type
 * 3, it can sit in adapter trees beside CardBean, which holds one in its gameInfo field. Identity
 * rests only on id and app_download_url, and equals and hashCode both use that pair.
 * GameAboutInfosBean and PackageInfosBean also travel as Parcels; each has a constructor that
 * reads fields in the order its writeToParcel writes them.
 */
package com.ld.game.entry;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.ld.game.model.IRecommendInfo;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.io.Serializable;
import java.util.List;

/**
 * Only Serializable, not Parcelable; Parcel support exists only in the two nested types that
 * implement it.
 */
public class GameInfoBean extends BaseNode implements Serializable, IRecommendInfo {
    public int id;
    public int app_type;
    public String gamename;
    public String app_download_url;
    public int tag_id;
    public int game_download_num;
    public long game_size;
    public String game_slt_url;
    public String app_img_url_1;
    public String app_img_url_2;
    public String app_img_url_3;
    public String app_img_url_4;
    public String app_img_url_5;
    public String app_package_name;
    public int version_code;
    public String app_version;
    public String app_context;
    public String update_time_str;
    public String app_video_url;
    public String video_ad_img_url;
    public String update_context;
    public String update_time;
    public String app_comment;
    public String reser_time;
    public int menu_id;
    public int istwocode;
    public int isintercept;
    public int is_good;
    public String mnqdownloadurl;
    public String key_conf;
    public String bbs_url;
    public String qq;
    public String icpNumber;
    public String other_app_types;
    public String app_type_list;
    public int isactivity;
    public int isjiuyou;
    /**
     * appTypeList is a list while app_type_list and other_app_types are plain strings; nothing
     * here converts between them.
     */
    public List<String> appTypeList;
    public int reser_num;
    public List<AppPlatformInfosBean> appPlatformInfos;
    public int status;
    public int forumPlateId;
    public String accountPurchaseUrl;
    public String thirdPartyRechargeUrl;
    public boolean isInformation;
    /**
     * Initialised per instance, so a GameInfoBean built with new never starts with a null
     * gameExtInfo.
     */
    public GameExtInfo gameExtInfo = new GameExtInfo();
    public List<PackageInfosBean> packageInfos;//礼包
    public List<PackageStageInfos> packageStageInfos; //阶段礼包
    public List<GameAboutInfosBean> gameAboutInfos;
    public List<Coupon> couponConfigs;

    @Override
    public int getRecommItemType() {
        // Fixed tag 3 under IRecommendInfo; CardBean answers 1 to the same call.
        return 3;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // null marks a game node as having no child nodes in the tree.
        return null;
    }

    /**
     * Parcelable as well as Serializable, and all ten of its fields cross a Parcel.
     */
    public static class GameAboutInfosBean implements Serializable, Parcelable {

        public int id;
        public int gameid;
        public int aboutid;
        public int action_type;
        public String action_link;
        public String action_desc;
        public int status;
        public String create_time;
        public String action_title;
        public String action_img_url;

        protected GameAboutInfosBean(Parcel in) {
            // Reads id, gameid, aboutid, action_type, action_link, action_desc, status,
            // create_time, action_title, action_img_url, the same order writeToParcel uses. Any
            // change must be made in both methods at the same position.
            id = in.readInt();
            gameid = in.readInt();
            aboutid = in.readInt();
            action_type = in.readInt();
            action_link = in.readString();
            action_desc = in.readString();
            status = in.readInt();
            create_time = in.readString();
            action_title = in.readString();
            action_img_url = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Errors while writing go to MethodExceptionHandler.handleException; they stop the
            // remaining writes without reaching the caller.
            try {
                dest.writeInt(id);
                dest.writeInt(gameid);
                dest.writeInt(aboutid);
                dest.writeInt(action_type);
                dest.writeString(action_link);
                dest.writeString(action_desc);
                dest.writeInt(status);
                dest.writeString(create_time);
                dest.writeString(action_title);
                dest.writeString(action_img_url);
            } catch (Throwable e) {
                MethodExceptionHandler.handleException(e);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds an entry through the protected constructor; newArray allocates an empty array
         * of the requested size.
         */
        public static final Creator<GameAboutInfosBean> CREATOR = new Creator<GameAboutInfosBean>() {
            @Override
            public GameAboutInfosBean createFromParcel(Parcel in) {
                return new GameAboutInfosBean(in);
            }

            @Override
            public GameAboutInfosBean[] newArray(int size) {
                return new GameAboutInfosBean[size];
            }
        };
    }

    /**
     * Holds the package name, version, size and download URL tied to one platform value, with
     * status and sort.
     */
    public static class AppPlatformInfosBean implements Serializable {

        public int id;
        public int appid;
        public int platform;
        public int app_size;
        public int app_version_code;
        public String app_package_name;
        public String app_version;
        public String app_download_url;
        public int status;
        public int sort;
    }

    /**
     * Here 2 maps to TYPE_REMAINING and 4 to TYPE_CASH, the reverse of CouponBean. Compare
     * couponType only with constants from the class the value was decoded into.
     */
    public static class Coupon implements Serializable {


        public static final int TYPE_DISCOUNT = 1;
        public static final int TYPE_REMAINING = 2;
        public static final int TYPE_CASH = 4;

        public int id;
        public int couponId;
        public int couponType;
        public int enddate;
        public int startdate;
        public String couponName;

        public String couponLimit;
        public String couponRight;
        public String couponCondition;
        public String couponConditionDesc;
        public String activity;
        public String gameName;
        public String gameId;
        public String gameCode;
        public String gameSltUrl;
        public int isDate;
        public int status;
        public int isLabel;
        public String couponDesc;
        public String couponTypeStr;
        public String couponFaceValue;
        public String remainingAmount;
        public String maxLimitAmount;
        public int maxLimit;
        public String expireTime;
        public String startDateStr;
        public String endDateStr;
        public String ruleDesc;
        public String useCondition;
        public String userConditionDetail;
        public String getConditionOverview;
        public String expiredTimeDesc;
        public int minDate;
        public int isAuto;
        public int isldzs;
        public int deductionType;
        public String activityName;
        public int group;
        public String activityStartTime;
        public String activityEndTime;
    }

    /**
     * commentSwitch starts at 0 and targetType at -1 until overwritten; targetUrl starts null.
     */
    public static class GameExtInfo implements Serializable {
        public int commentSwitch = 0;
        public int targetType = -1;
        public String targetUrl;
    }


    // 阶段礼包信息
    public static class PackageStageInfos implements Serializable {
        public int id;
        public int relateId;
        public int threshold;
        public String createTime;
        public String updateTime;
        public String packageContent;
        public String description;
        public String icon;
        public int gameId;

        /**
         * Starts at 0 on every new instance, as does inFast.
         */
        public int thisTiming = 0;

        public int inFast = 0;
    }

    // 礼包信息
    public static class PackageInfosBean implements Serializable, Parcelable {

        /**
         * All twenty of these fields cross a Parcel. A new field needs a matching read and write,
         * or it is lost in a Parcel round trip.
         */
        public int id;
        public int gameid;
        public int platform;
        public String package_slt_url;
        public String package_desc;
        public String package_name;
        public String game_name;
        public String package_content;
        public int status;
        public int sort;
        public int num;
        public String package_function;
        public String phonecheck;
        public int isapp;
        public int isreser;
        public int viplevel;
        public int logindays;
        public String package_type;
        public String package_condition;
        public int totalnum;

        protected PackageInfosBean(Parcel in) {
            // Reads in writeToParcel's order, with ints and strings interleaved. Because Parcel
            // values are positional, reordering either side makes later values land in the wrong
            // fields.
            id = in.readInt();
            gameid = in.readInt();
            platform = in.readInt();
            package_slt_url = in.readString();
            package_desc = in.readString();
            package_name = in.readString();
            game_name = in.readString();
            package_content = in.readString();
            status = in.readInt();
            sort = in.readInt();
            num = in.readInt();
            package_function = in.readString();
            phonecheck = in.readString();
            isapp = in.readInt();
            isreser = in.readInt();
            viplevel = in.readInt();
            logindays = in.readInt();
            package_type = in.readString();
            package_condition = in.readString();
            totalnum = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A Throwable during writing is passed to MethodExceptionHandler.handleException; the
            // fields after the failing one are not written and the caller sees no error.
            try {
                dest.writeInt(id);
                dest.writeInt(gameid);
                dest.writeInt(platform);
                dest.writeString(package_slt_url);
                dest.writeString(package_desc);
                dest.writeString(package_name);
                dest.writeString(game_name);
                dest.writeString(package_content);
                dest.writeInt(status);
                dest.writeInt(sort);
                dest.writeInt(num);
                dest.writeString(package_function);
                dest.writeString(phonecheck);
                dest.writeInt(isapp);
                dest.writeInt(isreser);
                dest.writeInt(viplevel);
                dest.writeInt(logindays);
                dest.writeString(package_type);
                dest.writeString(package_condition);
                dest.writeInt(totalnum);
            } catch (Throwable e) {
                MethodExceptionHandler.handleException(e);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android's hook for rebuilding a gift entry from a Parcel through the protected
         * constructor.
         */
        public static final Creator<PackageInfosBean> CREATOR = new Creator<PackageInfosBean>() {
            @Override
            public PackageInfosBean createFromParcel(Parcel in) {
                return new PackageInfosBean(in);
            }

            @Override
            public PackageInfosBean[] newArray(int size) {
                return new PackageInfosBean[size];
            }
        };
    }

    /**
     * Two entries are equal when id and app_download_url both match. A null
     * app_download_url only matches another null app_download_url.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        // A reference to itself is equal without comparing any fields.
        if (obj == this) return true;
        // instanceof also rejects null, so equals(null) returns false.
        if (!(obj instanceof GameInfoBean)) return false;
        GameInfoBean gameInfoBean = (GameInfoBean) obj;
        // Example: id 7 with URL "a" equals another id 7 with "a", but not id 8 with "a" and not
        // id 7 with a null URL.
        return gameInfoBean.id == this.id && (gameInfoBean.app_download_url == null ? app_download_url == null : gameInfoBean.app_download_url.equals(app_download_url));
    }

    /**
     * Hashes the same two fields as equals, so equal entries share a hash. A null
     * app_download_url hashes as 0.
     */
    @Override
    public int hashCode() {
        // Example: id 2 with a null URL gives 2*31 + 0*31 = 62. A non-null URL's String hash is
        // also multiplied by 31, and int overflow simply wraps.
        return this.id * 31 + (this.app_download_url == null ? 0 : this.app_download_url.hashCode()) * 31;
    }
}
