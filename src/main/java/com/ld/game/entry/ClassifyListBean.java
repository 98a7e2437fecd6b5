package com.ld.game.entry;

import java.io.Serializable;

/** A game category ({@code menu_manager?action=...classify}). */
public class ClassifyListBean implements Serializable {
    public int id;
    public String name;
    public String icon;
    public int sort;
}
