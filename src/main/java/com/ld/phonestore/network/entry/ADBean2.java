/*
 * Groups three ad slots. Each slot is a plain holder of an image, a title and a jump target given
 * by a type, a URL and a related id. Only the large popup also carries its own id.
 */
package com.ld.phonestore.network.entry;

public class ADBean2 {

    public BootScreenDTO bootScreen;
    public LargePopupDTO largePopup;
    public BottomIconDTO bottomIcon;

    public static class BootScreenDTO {

        public String imgUrl;
        public int jumpType;
        public String jumpUrl;
        public int relateId;
        public String title;
    }

    public static class LargePopupDTO {

        public int id;
        public String imgUrl;
        public int jumpType;
        public String jumpUrl;
        public int relateId;
        public String title;
    }

    public static class BottomIconDTO {

        public String imgUrl;
        public int jumpType;
        public String jumpUrl;
        public int relateId;
        public String title;
    }
}
