package com.ld.game.entry;

import java.io.Serializable;
import java.util.List;

/** Answer of {@code ldstore/game/search}: matching games (paged), mini games and recommendations. */
public class SearchInfo implements Serializable {
    public PageDTO page;
    public List<MiniGameInfo> qqMiniGamePOList;
    public List<GameInfo> gameInfos;

    public static class PageDTO implements Serializable {
        public int current;
        public int size;
        public int total;
        public List<GameInfo> records;
    }

    /** One game of a search answer or of the recommendations. */
    public static class GameInfo implements Serializable {
        public int id;
        public String gamename;
        public String game_slt_url;
        public String app_comment;
        public String app_type_list;
        public List<String> appTypeList;
        public long game_size;
        public int status;
        public int version_code;
        public String app_download_url;
        public String app_package_name;
        public int isjiuyou;
        public GameExtInfo gameExtInfo;
    }

    /** A game's search extras: displayName, when set, is shown instead of gamename. */
    public static class GameExtInfo implements Serializable {
        public String displayName;
    }

    public static class MiniGameInfo implements Serializable {
        public String appId;
        public String appName;
        public String appIcon;
        public String appDesc;
        public String appidLink;
        public int gameType;
        public String tag;
    }
}
