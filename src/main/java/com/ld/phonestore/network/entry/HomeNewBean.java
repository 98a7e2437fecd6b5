/*
 * Holds a list response whose sections each map their list name to a view type for a multi-type
 * adapter. Each section carries banners, a full menu or light menu entries. Each full menu nests
 * games, and each game nests gift packages and per-platform builds.
 */
package com.ld.phonestore.network.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ld.game.entry.CardBean;

import java.util.List;

public class HomeNewBean {

    /**
     * 游戏类型默认-1
     */
    public static final int DEFAULT = -1;

    public int code;
    public String message;
    public List<DataDTO> data;

    /**
     * One section; MultiItemEntity from BaseRecyclerViewAdapterHelper lets the adapter pick a
     * layout for each section through getItemType.
     */
    public static class DataDTO implements MultiItemEntity {

        public String aboutid;
        public String listdesc;
        public String listname;
        public String menuname;
        public int id;
        public int sort;
        /**
         * status is a boolean at section level but an int inside MenuDTO and GamesDTO.
         */
        public boolean status;
        public MenuDTO menu;

        /**
         * bannerlist elements are CardBean, and menulist holds the light MenuBean entries below
         * rather than full MenuDTO objects.
         */
        public List<CardBean> bannerlist;
        public List<MenuBean> menulist;

        /**
         * Matches listname exactly and case-sensitively: "banner1" gives 0, "menu1" 1, "banner2"
         * 2, "LastMore" 3 and "mainmenu" 5. Anything else, e.g. "menu2", gives 4. The codes do not
         * follow match order, so a new section type must avoid 0 to 5. The same names map to other
         * numbers in FindDataBean, where "mainmenu" is 3. A null listname throws
         * NullPointerException at the first equals call.
         */
        @Override
        public int getItemType() {
            if (listname.equals("banner1")) {
                return 0;
            } else if (listname.equals("menu1")) {
                return 1;
            } else if (listname.equals("banner2")) {
                return 2;
            } else if (listname.equals("LastMore")) {
                return 3;
            } else if (listname.equals("mainmenu")) {
                return 5;
            } else {
                return 4;
            }

        }

        /**
         * Light menu reference in which menuid and menutype are Strings, whereas MenuDTO stores
         * them as ints, so converting between the two needs parsing.
         */
        public static class MenuBean {
            public String menuname;
            public String menuid;
            public String menutype;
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

        /**
         * Full menu with layout and class codes plus its games list. Unlike FindDataBean.MenuDTO,
         * it has no menuDesc field.
         */
        public static class MenuDTO {

            public String menuBannerUrl;
            public String menuBgUrl;
            public String menuTitleUrl;
            public int importantFlag;
            public int layouttype;
            public int menuClass;
            public int menuid;
            public String menuname;
            public int menutype;
            public int sort;
            public int status;
            public List<GamesDTO> games;

            /**
             * Game entry in which appTypeList is a List<String> and there is an isgift field but
             * no isintercept. FindDataBean.MenulistDTO uses this class for its games.
             */
            public static class GamesDTO {

                public String accountPurchaseUrl;
                public String app_comment;
                public String app_context;
                public String app_download_url;
                public String app_img_url_1;
                public String app_img_url_2;
                public String app_img_url_3;
                public String app_img_url_4;
                public String app_img_url_5;
                public String app_package_name;
                public String app_type_list;
                public String app_version;
                public String bbs_url;
                public String game_slt_url;
                public String gamename;
                public String key_conf;
                public String mnqdownloadurl;
                public String other_app_types;
                public String qq;
                public String reser_time;
                public String thirdPartyRechargeUrl;
                public String update_context;
                public String update_time_str;
                public int app_type;
                public int displayGiftIcon;
                public int game_download_num;
                public int id;
                public int is_good;
                public int isactivity;
                public int menu_id;
                public int reser_num;
                public int status;
                public int tag_id;
                public int version_code;
                /**
                 * game_size is a long, while app_size in AppPlatformInfosDTO is an int.
                 */
                public long game_size;
                public List<String> appTypeList;
                public List<PackageInfosDTO> packageInfos;
                public List<AppPlatformInfosDTO> appPlatformInfos;
                public String update_time;
                public String app_video_url;
                public String video_ad_img_url;
                public String package_ad_img_url;
                public int isgift;
                public int istwocode;

                /**
                 * Gift package entry whose threshold, logindays and viplevel ints stay 0 when
                 * never set.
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
                    public int threshold;
                    public int totalnum;
                    public int viplevel;
                }

                /**
                 * Per-platform build with its own package name, download URL, version name and
                 * version code, plus appid and platform ints.
                 */
                public static class AppPlatformInfosDTO {

                    public String app_package_name;
                    public String app_download_url;
                    public String app_version;
                    public int appid;
                    public int app_size;
                    public int app_version_code;
                    public int id;
                    public int sort;
                    public int status;
                    public int platform;
                }
            }
        }
    }
}
