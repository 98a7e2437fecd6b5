/*
 * Models a mini-game listing. The outer class holds categories, hot games and recommended games,
 * and Category, HotGames and Header each wrap just one of those lists. CategoriesDTO is the only
 * Parcelable type and is observable for data binding through BaseObservable. It carries a
 * category's name, type, sort and icon, the names and types of its previous and next categories,
 * and a check flag.
 */
package com.ld.phonestore.network.entry;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.util.List;

public class WechatGameInfo {

    public List<CategoriesDTO> categories;
    public List<HotGamesDTO> hotGames;
    public List<RecommendGamesDTO> recommendGames;

    public static class Category {

        public List<CategoriesDTO> categories;
    }

    public static class HotGames {

        public List<HotGamesDTO> hotGames;
    }

    /**
     * Has the same shape as HotGames: a single hotGames list of HotGamesDTO.
     */
    public static class Header {

        public List<HotGamesDTO> hotGames;
    }

    public static class RecommendGamesDTO {
        public String appBanner;
        public String appIcon;
        public String appId;
        public String appIntro;
        public String appName;
        public String appType;
        public String publicityImg;
        public String userName;
        public String videoCover;
        public String videoUrl;
    }

    public static class CategoriesDTO extends BaseObservable implements Parcelable {
        public String typeName;
        public String appType;
        public int sort;
        public String nextName;
        public String previousName;
        public String nextType;
        public String previousType;
        public String icon;
        /**
         * Starts false with either constructor path except parcelling, where a copy keeps the
         * value it had when it was written.
         */
        public boolean check = false;

        /**
         * Sets only name, type and sort. The neighbour names and types and the icon stay null
         * until they are assigned.
         */
        public CategoriesDTO(String name, String type, int sort) {
            this.typeName = name;
            this.appType = type;
            this.sort = sort;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is typeName, appType, sort, check, previousName, nextName,
            // previousType, nextType, icon. This differs from declaration order, where nextName
            // comes before previousName. The Parcel constructor must read the same sequence, so
            // change both together. A throwable thrown while writing goes to
            // MethodExceptionHandler.
            try {
                dest.writeString(this.typeName);
                dest.writeString(this.appType);
                dest.writeInt(this.sort);
                dest.writeByte(this.check ? (byte) 1 : (byte) 0);
                dest.writeString(this.previousName);
                dest.writeString(this.nextName);
                dest.writeString(this.previousType);
                dest.writeString(this.nextType);
                dest.writeString(this.icon);
            } catch (Throwable e) {
                MethodExceptionHandler.handleException(e);
            }
        }

        /**
         * Reached through CREATOR. The byte read fourth becomes check, and any nonzero value
         * counts as true.
         */
        protected CategoriesDTO(Parcel in) {
            this.typeName = in.readString();
            this.appType = in.readString();
            this.sort = in.readInt();
            this.check = in.readByte() != 0;
            this.previousName = in.readString();
            this.nextName = in.readString();
            this.previousType = in.readString();
            this.nextType = in.readString();
            this.icon = in.readString();
        }

        public static final Creator<CategoriesDTO> CREATOR = new Creator<CategoriesDTO>() {
            @Override
            public CategoriesDTO createFromParcel(Parcel source) {
                return new CategoriesDTO(source);
            }

            @Override
            public CategoriesDTO[] newArray(int size) {
                return new CategoriesDTO[size];
            }
        };
    }

    public static class HotGamesDTO {
        public String appIcon;
        public String appId;
        public String appIntro;
        public String userName;
        public String appName;
        public String appType;
    }
}
