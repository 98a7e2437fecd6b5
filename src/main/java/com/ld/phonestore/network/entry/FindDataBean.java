/*
 * Holds a list response whose sections each choose an adapter view type from their list name. Each
 * section carries banners, subjects, a single menu or a list of menus. MenuDTO and MenulistDTO
 * share the same menu fields, but their games lists point at different game classes. Each game
 * class nests its own gift package and per-platform build entries.
 */
package com.ld.phonestore.network.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ld.game.entry.CardBean;
import com.ld.game.entry.RecommendDataBean;

import java.util.List;

public class FindDataBean {

    /**
     * 游戏类型默认-1
     */
    public static final int DEFAULT = -1;

    public int code;
    public String message;
    public List<DataDTO> data;

    /**
     * One response section, exposed to a BaseRecyclerViewAdapterHelper multi-type adapter through
     * MultiItemEntity.getItemType.
     */
    public static class DataDTO implements MultiItemEntity {

        public String aboutid;
        public String listdesc;
        public String listname;
        public String menuname;
        public String platform;
        public int id;
        public int size;
        public int sort;
        /**
         * status is a boolean at section level, while the nested menu and game classes keep status
         * as an int.
         */
        public boolean status;
        /**
         * A section can carry one menu here or several in menulist. This class fills neither, so
         * either may be null.
         */
        public MenuDTO menu;

        /**
         * bannerlist holds CardBean elements and subjects holds
         * RecommendDataBean.DataDTO.SubjectsDTO elements; both classes come from outside this
         * file.
         */
        public List<CardBean> bannerlist;
        public List<RecommendDataBean.DataDTO.SubjectsDTO> subjects;
        public List<MenulistDTO> menulist;


        /**
         * Matches listname exactly and case-sensitively: "banner1" gives 0, "subject" 1, "menu" 2
         * and "mainmenu" 3. Anything else, e.g. "menu1", gives DEFAULT (-1). The same "mainmenu"
         * name maps to 5 in HomeNewBean, so these codes only have meaning within the adapter that
         * reads this class. listname must be non-null, or the first equals call throws
         * NullPointerException.
         */
        @Override
        public int getItemType() {
            if (listname.equals("banner1")) {
                return 0;
            } else if (listname.equals("subject")) {
                return 1;
            } else if (listname.equals("menu")) {
                return 2;
            } else if (listname.equals("mainmenu")) {
                return 3;
            } else {
                return DEFAULT;
            }

        }

        /**
         * Menu holding a list of games. Its games elements are
         * HomeNewBean.DataDTO.MenuDTO.GamesDTO, which has isgift and a List<String> appTypeList
         * but no isintercept field.
         */
        public static class MenulistDTO {

            public String menuBannerUrl;
            public String menuBgUrl;
            public String menuDesc;
            public String menuTitleUrl;
            public int importantFlag;
            public int layouttype;
            public int menuClass;
            public int menuid;
            public String menuname;
            public int menutype;
            public int sort;
            public int status;
            public List<HomeNewBean.DataDTO.MenuDTO.GamesDTO> games;

            /**
             * Game entry in which app_type_list is a single String while appTypeList is an untyped
             * List<?>, so callers must cast its elements.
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
                public int isintercept;
                public int menu_id;
                public int reser_num;
                public int status;
                public int tag_id;
                public int version_code;
                /**
                 * game_size is a long, whereas app_size in AppPlatformInfosDTO is an int.
                 */
                public long game_size;
                public List<?> appTypeList;
                public List<PackageInfosDTO> packageInfos;
                public List<AppPlatformInfosDTO> appPlatformInfos;
                public String update_time;
                public String app_video_url;
                public String video_ad_img_url;
                public String package_ad_img_url;
                public int istwocode;

                /**
                 * Gift package entry whose num, totalnum, threshold, logindays and viplevel fields
                 * are plain ints that stay 0 unless set.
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
                 * One platform-specific build of the game, with its own package name, download
                 * URL, version name and version code.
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

        /**
         * The single menu of a section. Its games use the GamesDTO nested here, which adds
         * isintercept and types appTypeList as List<?>.
         */
        public static class MenuDTO {

            public String menuBannerUrl;
            public String menuBgUrl;
            public String menuDesc;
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
             * Has the same fields as MenulistDTO.GamesDTO, but the two are separate types, so an
             * instance of one cannot be stored in the other's list.
             */
            public static class GamesDTO {

                public String accountPurchaseUrl;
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
                public int isintercept;
                public int menu_id;
                public int reser_num;
                public int status;
                public int tag_id;
                public int version_code;
                public long game_size;
                public String app_comment;
                public List<?> appTypeList;
                public List<PackageInfosDTO> packageInfos;
                public List<AppPlatformInfosDTO> appPlatformInfos;
                public String update_time;
                public String app_video_url;
                public String video_ad_img_url;
                public String package_ad_img_url;
                public int istwocode;

                /**
                 * Kept separate from MenulistDTO.GamesDTO.PackageInfosDTO despite having identical
                 * fields, so changing one class does not change the other.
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
                 * Each entry carries both appid and its own id, plus a platform int and a sort
                 * order.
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

        /**
         * Subject entry with title, subtitle, cover and content, plus int sort, status and viewNum
         * fields.
         */
        public static class SubjectsDTO {

            public String content;
            public String cover;
            public String subTitle;
            public String title;
            public int id;
            public int sort;
            public int status;
            public int viewNum;
        }

    }
}
