package com.ld.game.entry;

import java.io.Serializable;

/** Per-user badge counts ({@code api/rest/sys/global-data}). */
public class HotDataBean implements Serializable {
    public int myPrize;
}
