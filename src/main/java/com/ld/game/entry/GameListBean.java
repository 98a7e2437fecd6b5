package com.ld.game.entry;

import java.io.Serializable;
import java.util.List;

/** A page of games ({@code ldzs/list}). */
public class GameListBean implements Serializable {
    public int total;
    public List<GameInfoBean> games;
}
