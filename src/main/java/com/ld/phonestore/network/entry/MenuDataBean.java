package com.ld.phonestore.network.entry;

import com.ld.game.entry.GameInfoBean;

import java.util.List;

/** One page of a menu's games. */
public class MenuDataBean {
    public int total;
    public int current;
    public List<GameInfoBean> records;
}
