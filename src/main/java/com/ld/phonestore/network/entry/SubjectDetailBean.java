/*
 * Response for a subject's detail, nested four levels deep. The top level holds code, message and
 * a list of subjects. Each subject has an id, title, cover and content plus its mappings. Each
 * mapping ties a gameId and description to a gameInfo record, and gameInfo lists its packageInfos.
 */
package com.ld.phonestore.network.entry;

import java.util.List;

public class SubjectDetailBean {

    public int code;
    public String message;
    public List<DataDTO> data;

    public static class DataDTO {

        public int id;
        public String title;
        public String cover;
        public String content;
        public List<MappingsDTO> mappings;

        /**
         * A mapping pairs a game id and its description with the full game record in gameInfo, so
         * the id and the record can be read without a second lookup.
         */
        public static class MappingsDTO {

            public int gameId;
            public String description;
            public int id;
            public GameInfoDTO gameInfo;

            public static class GameInfoDTO {

                public int status;
                public String video_ad_img_url;
                public String app_download_url;
                public String game_slt_url;
                public String app_video_url;
                public String gamename;
                public String reser_time;
                public long game_size;
                public String app_package_name;
                public String app_type_list;
                public int id;
                public int version_code;
                public String app_img_url_1;
                /**
                 * Type data appears twice here: app_type_list as one string and appTypeList as a
                 * list of strings.
                 */
                public List<PackageInfosDTO> packageInfos;
                public List<String> appTypeList;

                /**
                 * Package fields repeat the names used by PackageInfo. They add conditions and
                 * limits such as logindays, viplevel, threshold, totalnum, isreser and isapp.
                 * Unlike PackageInfo, this class is not Parcelable.
                 */
                public static class PackageInfosDTO {

                    public int sort;
                    public int isreser;
                    public int gameid;
                    public int status;
                    public String game_name;
                    public int num;
                    public int id;
                    public String package_content;
                    public int isapp;
                    public int platform;
                    public String package_function;
                    public int logindays;
                    public int totalnum;
                    public String package_condition;
                    public String phonecheck;
                    public String package_type;
                    public String package_slt_url;
                    public String package_desc;
                    public String package_name;
                    public int viplevel;
                    public int threshold;
                }
            }
        }
    }
}
