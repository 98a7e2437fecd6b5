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

    public static class GameInfo extends GameInfoBean {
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
