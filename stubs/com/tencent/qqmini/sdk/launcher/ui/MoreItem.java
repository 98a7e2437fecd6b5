// Stand-in for the QQ mini-game host SDK (com.tencent.qqmini, not served): an entry of a mini game's "more" menu.
package com.tencent.qqmini.sdk.launcher.ui;

public class MoreItem {
    /** Ids from 100 on are the host's own (extended) items. */
    public static final int EXTENDED_ITEM_START = 100;

    public int id;
    public String text;
    public int drawable;

    public MoreItem(int id, String text, int drawable) {
        this.id = id;
        this.text = text;
        this.drawable = drawable;
    }

    public static boolean isValidExtendedItemId(int id) {
        return id >= EXTENDED_ITEM_START;
    }
}
