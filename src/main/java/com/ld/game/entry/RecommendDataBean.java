package com.ld.game.entry;

import java.io.Serializable;
import java.util.List;

/**
 * Home page sections from {@code ldstore/page} / {@code ldstore/zsMore}: each DataDTO is one section
 * whose {@code listname} says what it carries (games, card images, subjects, articles...).
 */
public class RecommendDataBean implements Serializable {
    public int code;
    public String message;
    public List<DataDTO> data;

    public static class DataDTO implements Serializable {
        public int id;
        public String menuname;
        public String listname;
        public int sort;
        public String listdesc;
        public boolean status;
        public String aboutid;
        public int size;
        public String platform;
        public List<GameInfoBean> games;
        public List<CardBean> imgs;
        public List<OldImage> oldimgs;
        public List<SubjectsDTO> subjects;
        public List<LeiFenRecommBean> articles;
        /** Community page: the plates of the "bbs&plate" list. */
        public List<ForumBean> forumPlates;
        /** Community page: the hot posts of the hot-post list. */
        public List<HotPostBean> hotPosts;
        /** Legend page: the category tabs of the game list at the bottom. */
        public List<TabsDTO> tabs;
        /** Legend page: the banner images (first config) and the article cards (second config). */
        public List<MenuConfigsDTO> menuConfigs;

        /** A category tab: its title and the category type id (a number sent as text). */
        public static class TabsDTO implements Serializable {
            public String tab;
            public String type;
        }

        /** A sub-section of a legend module, carrying images or articles. */
        public static class MenuConfigsDTO implements Serializable {
            public List<CardBean> imgs;
            public List<LeiFenRecommBean> articles;
        }

        /** A subject (专题) card: cover, titles and the games it maps to. */
        public static class SubjectsDTO implements Serializable {
            public int id;
            public String title;
            public String subTitle;
            public String cover;
            public String icon;
            public int style;
            public List<Object> mappings;
        }

        /** A game of a section as other lists read it (same fields as GameInfoBean). */
        public static class GamesDTO extends GameInfoBean {
        }
    }
}
