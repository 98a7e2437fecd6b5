package com.ld.phonestore.base.bean;

/** A generic EventBus message (what, and an optional object). */
public class MessageEvent {
    public int what;
    public Object obj;
}
