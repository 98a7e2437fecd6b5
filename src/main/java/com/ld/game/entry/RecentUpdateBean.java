package com.ld.game.entry;

import java.io.Serializable;
import java.util.List;

/** One day of recently updated games ({@code ldzs/recentUpdate/info}). */
public class RecentUpdateBean implements Serializable {
    public String date;
    public String title;
    public List<GameInfoBean> games;
}
