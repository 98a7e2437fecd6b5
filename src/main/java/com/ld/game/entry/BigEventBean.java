package com.ld.game.entry;

import java.io.Serializable;

/** A "big event" of a game ({@code big-event/big-event}) that users can book. */
public class BigEventBean implements Serializable {
    public int id;
    public String image;
    public String title;
    public String content;
    public String subhead;
    /** 1 when the signed-in user booked it. */
    public int userSubscribe;
    public int subscribe;
    public int jumpType;
    public String jumpTarget;
}
