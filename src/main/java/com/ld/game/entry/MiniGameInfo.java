package com.ld.game.entry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The mini-game home page: recently played, recommended and hot games, the game tags, and the
 * first page of the default category.
 */
public class MiniGameInfo implements Serializable {
    public List<RecentPlayGameListDTO> recentPlayGameList;
    public List<RecommendGameListDTO> recommendGameList;
    public List<HotGameListListDTO> hotGameListList;
    public MiniGameCategoryInfo categoryDefaultGameList;
    public List<TagListDTO> tagList;

    /** A mini game as every list carries it. */
    public static class GameDTO implements Serializable {
        /** The mini-game host's app id (what opens the game). */
        public String appId;
        public String gameId;
        public String gameName;
        public String gameUrl;
        public String icon;
        public String appDesc;
        /** Comma separated tags. */
        public String tags;
        /** 2: the game needs a phone login before it opens. */
        public int loginStatusTip;
    }

    public static class RecentPlayGameListDTO extends GameDTO {
    }

    public static class RecommendGameListDTO extends GameDTO {
    }

    public static class HotGameListListDTO extends GameDTO {
    }

    /** A page of the games of one tag. */
    public static class MiniGameCategoryInfo implements Serializable {
        public int current;
        public int size;
        public int total;
        public int pages;
        public List<RecordsDTO> records = new ArrayList<>();

        public static class RecordsDTO extends GameDTO {
        }
    }

    public static class TagListDTO implements Serializable {
        public int id;
        public String name;

        /** The "全部" (all games) tag put in front of the backend's tags. */
        public static TagListDTO build() {
            TagListDTO all = new TagListDTO();
            all.id = 0;
            all.name = "全部";
            return all;
        }
    }
}
