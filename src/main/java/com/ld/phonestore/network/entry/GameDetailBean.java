/*
 * Wraps a game-detail response whose data list holds GameInfoBean objects. The nested DataDTO
 * describes one game, with its platform builds, about entries and gift packages kept as three
 * separate lists.
 */
package com.ld.phonestore.network.entry;

import com.ld.game.entry.GameInfoBean;

import java.util.List;

public class GameDetailBean {

    public int code;
    public String message;
    /**
     * Each element is a GameInfoBean, so reading data gives that class's fields.
     */
    public List<GameInfoBean> data;

    public static class DataDTO {

        public String app_type_list;
        public String app_package_name;
        public String bbs_url;
        public String accountPurchaseUrl;
        public String app_video_url;
        public String mnqdownloadurl;
        public String gamename;
        public String game_slt_url;
        public String other_app_types;
        public String app_img_url_4;
        public String app_img_url_5;
        public String qq;
        public String app_img_url_2;
        public String app_context;
        public String app_comment;
        public String app_download_url;
        public String app_img_url_3;
        public String app_version;
        public String update_time_str;
        public String app_img_url_1;
        public String key_conf;
        public String reser_time;
        public String thirdPartyRechargeUrl;
        public String update_context;
        public String update_time;
        public String package_ad_img_url;
        public String video_ad_img_url;
        /**
         * game_size is a long here, while app_size in AppPlatformInfosDTO is an int, so the two
         * sizes have different ranges.
         */
        public long game_size;
        public int tag_id;
        public int version_code;
        public int isactivity;
        public int isintercept;
        public int menu_id;
        public int id;
        public int is_good;
        public int game_download_num;
        public int reser_num;
        public int status;
        public int app_type;
        /**
         * Like the other is-prefixed fields, istwocode is an int, not a boolean.
         */
        public int istwocode;

        /**
         * Three independent lists; each one stays null until it is assigned.
         */
        public List<AppPlatformInfosDTO> appPlatformInfos;
        public List<GameAboutInfosDTO> gameAboutInfos;
        public List<PackageInfosDTO> packageInfos;

        /**
         * Per-platform build in which both id and appid are present, plus platform and sort ints.
         */
        public static class AppPlatformInfosDTO {

            public String app_package_name;
            public String app_download_url;
            public String app_version;
            public int app_size;
            public int app_version_code;
            public int id;
            public int appid;
            public int sort;
            public int status;
            public int platform;
        }

        /**
         * Holds both gameid and aboutid as ints, alongside its action_ fields and a create_time
         * String.
         */
        public static class GameAboutInfosDTO {

            public int id;
            public int gameid;
            public int action_type;
            public String action_title;
            public String action_link;
            public String action_desc;
            public String action_img_url;
            public String create_time;
            public int status;
            public int aboutid;

        }

        /**
         * Has the same gift fields as the package classes in HomeNewBean and FindDataBean, except
         * that there is no threshold field here.
         */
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
            public int totalnum;
            public int viplevel;
        }
    }
}
