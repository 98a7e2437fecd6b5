package com.ld.game.entry;

import java.io.Serializable;
import java.util.List;

/** A game category page: its tabs (sub-categories), each listing the games of menu relatedid. */
public class GameCategoryBean implements Serializable {
    public int id;
    public String title;
    public List<GameTypeListInfosDTO> gameTypeListInfos;

    public GameCategoryBean() {
    }

    public GameCategoryBean(List<GameTypeListInfosDTO> gameTypeListInfos) {
        this.gameTypeListInfos = gameTypeListInfos;
    }

    public static class GameTypeListInfosDTO implements Serializable {
        public String listTitle;
        public int relatedid;
        /** Selected tab (UI state, not from the backend). */
        public boolean check;

        public GameTypeListInfosDTO() {
        }

        public GameTypeListInfosDTO(String listTitle, int relatedid) {
            this.listTitle = listTitle;
            this.relatedid = relatedid;
        }
    }
}
