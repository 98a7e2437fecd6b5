package com.ld.phonestore.network.entry;

import java.io.Serializable;
import java.util.List;

/** The university (find) page: banners and search key words. */
public class FindInfoBean {
    public List<UniversityBannerVOListDTO> universityBannerVOList;
    public List<UniversitySearchKeyWordsVODTO> universitySearchKeyWordsVOList;
    public PlateBean bbsForumPlate;

    public static class UniversityBannerVOListDTO {
        public int id;
        public String title;
        public String link;
        public String newVersionUrl;
        public String reserTime;
        public String auth;
    }

    public static class UniversitySearchKeyWordsVODTO implements Serializable {
        public int id;
        public String keyWords;
        public String link;
        public int type;
        /** The hot word shown in the search box. */
        public String word;
        /** What opening the word does with jumpTarget: 1 game details, 2 post, 3 article (ids), 4 web page, 5 outside web (URLs). */
        public int jumpType;
        public String jumpTarget;
    }
}
