/*
 * Holds one page of article records along with paging counters (total, size, current, pages) and
 * boolean query flags. Each record can embed a GameInfoDTO for a linked game.
 */
package com.ld.phonestore.network.entry;

import java.util.List;

public class ArticleDataBean {

    public int total;
    public int size;
    public int current;
    public boolean optimizeCountSql;
    public boolean hitCount;
    public boolean searchCount;
    public int pages;
    public List<RecordsBean> records;
    public List<?> orders;

    public static class RecordsBean {

        public String author;
        public String content;
        public int comments;
        public int views;
        public String ctime;
        public int id;
        public int isFavorite;
        public int isThumbup;
        public String cover;
        public String portrait;
        public int favorite;
        public int thumbup;
        public int duration;
        public int videoCurrent;
        public String type;
        /**
         * Typed with the sibling GameInfoDTO class declared below, not with a type nested inside
         * this record.
         */
        public GameInfoDTO gameInfo;
        public String title;
        public int layout;
        public int linkType;

    }

    /**
     * Game summary embedded in a record. gameSize is an int here, as in ArticleNewBean, while
     * H5GameInfo and the game_size fields in other beans use long.
     */
    public static class GameInfoDTO {

        public String gameSltUrl;
        public String gamename;
        public String appPackageName;
        public String appComment;
        public String appTypeList;
        public int status;
        public int gameSize;
        public int id;
        public String appDownloadUrl;
        public int versionCode;

    }
}
