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
        public int auth;
    }

    public static class UniversitySearchKeyWordsVODTO implements Serializable {
        public int id;
        public String keyWords;
        public String link;
        public int type;
    }
}
