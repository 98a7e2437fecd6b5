package com.ld.phonestore.network.entry;

/** Unread counts of the forum messages: likes (praise) and replies (post). */
public class RedPointBean {
    public int praiseNumber;
    public int postNumber;
}
