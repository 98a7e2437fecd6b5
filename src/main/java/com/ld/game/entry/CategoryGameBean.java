package com.ld.game.entry;

import java.io.Serializable;
import java.util.List;

/** A page of a category's games ({@code ldzs/list?action=...}). */
public class CategoryGameBean implements Serializable {
    public int total;
    public List<GameInfoBean> games;
}
