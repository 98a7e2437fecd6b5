package com.ld.phonestore.network.entry;

/** Splash (boot-screen) ad: image, link and how long it shows. */
public class ADBean {
    public int id;
    public String title;
    public String imgUrl;
    public String link;
    public int showTime;
}
