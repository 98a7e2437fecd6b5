/*
 * Holds a list response whose entries each choose an adapter view type from their list name, with
 * banner cards, articles and games attached to each entry. The nested classes define shapes for
 * articles, for games with their gift packages, and for banner rows.
 */
package com.ld.phonestore.network.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ld.game.entry.CardBean;
import com.ld.game.entry.RecommendDataBean;

import java.util.List;

public class ActivityNewBean {

    /**
     * 游戏类型默认-1
     */
    public static final int DEFAULT = -1;

    public int code;
    public String message;
    public List<DataDTO> data;

    /**
     * One section of the response. As a MultiItemEntity from the BaseRecyclerViewAdapterHelper
     * library, it tells a multi-type adapter which layout to use through getItemType.
     */
    public static class DataDTO implements MultiItemEntity {

        public String aboutid;
        public String listdesc;
        public String listname;
        public String menuname;
        public String platform;
        public int id;
        public int sort;
        public int size;
        public boolean status;
        public List<ArticlesDTO> articles;
        /**
         * Elements are RecommendDataBean.DataDTO.GamesDTO, and bannerlist holds CardBean, so those
         * classes define what these lists carry.
         */
        public List<RecommendDataBean.DataDTO.GamesDTO> games;
        public List<CardBean> bannerlist;

        /**
         * Matches listname exactly and case-sensitively: "banner1" gives 0, "package" gives 1, and
         * any other name, e.g. "Banner1", gives DEFAULT (-1). listname must be non-null, since a
         * null value throws NullPointerException at the first equals call.
         */
        @Override
        public int getItemType() {
            if (listname.equals("banner1")) {
                return 0;
            } else if (listname.equals("package")) {
                return 1;
            } else {
                return DEFAULT;
            }

        }


        /**
         * Article entry in which id is a String while fid and relateId are ints.
         */
        public static class ArticlesDTO {

            public String cover;
            public String createTime;
            public int fid;
            public String id;
            public int relateId;
            public String remark;
            public int status;
            public String title;
            public String type;
        }

        public static class GamesDTO {

            public String app_type_list;
            public String app_package_name;
            public String gamename;
            public String game_slt_url;
            public int id;
            public List<PackageInfosDTO> packageInfos;

            public static class PackageInfosDTO {

                public String game_name;
                public String package_condition;
                public String package_content;
                public String package_desc;
                public String package_function;
                public String package_name;
                public String package_slt_url;
                public String package_type;
                public String phonecheck;
                public int gameid;
                public int id;
                public int isapp;
                public int isreser;
                public int logindays;
                public int num;
                public int platform;
                public int sort;
                public int status;
                public int threshold;
                public int totalnum;
                public int viplevel;
            }
        }

        public static class BannerlistDTO {

            public String auth;
            public String cdnl;
            public String createTime;
            public String descs;
            public String link;
            public String reserTime;
            public String title;
            public String updateTime;
            public String urls;
            public int id;
            public int imgType;
            public int indexId;
            public int recommend;
            public int sort;
            public int status;
        }

    }
}
