/*
 * Describes one store game with plain public fields. These cover names, icon, image and video
 * URLs, download data, reservation and download counters, and flags kept as ints. appPlatformInfos
 * holds one entry per platform build.
 */
package com.ld.phonestore.network.entry;

import java.util.List;

public class StoreGameDataBean {

    public int id;
    public String gamename;
    public String app_package_name;
    public String game_slt_url;
    public String app_download_url;
    public String app_img_url_1;
    public String app_img_url_2;
    public String app_comment;
    public int menu_id;
    public int isgift;
    public int isactivity;
    public int status;
    public int tag_id;
    public int version_code;
    public int istwocode;
    public String app_video_url;
    public String video_ad_img_url;
    public int reser_num;
    public String app_type_list;
    public String reser_time;
    public int game_download_num;
    public long game_size;
    public int app_type;
    public String accountPurchaseUrl;
    public String thirdPartyRechargeUrl;
    public String key_conf;
    public List<AppPlatformInfosBean> appPlatformInfos;

    /**
     * One platform build of the game, with its own package name, version name and code, download
     * URL, sort and status. Its app_size is an int, while the game-level game_size is a long.
     */
    public static class AppPlatformInfosBean {

        public int id;
        public int appid;
        public int sort;
        public int status;
        public String app_version;
        public String app_package_name;
        public String app_download_url;
        public int app_size;
        public int platform;
        public int app_version_code;
    }
}
