package com.ld.phonestore.common.base.event;

/**
 * EventBus message to the home activity: msg names what to do (e.g. "home", "mine"), type adds
 * detail, subtype a finer choice within it (e.g. which ranking list).
 */
public class RcEvent {
    public String msg;
    public String type;
    public String subtype;

    public RcEvent(String msg) {
        this(msg, "");
    }

    public RcEvent(String msg, String type) {
        this.msg = msg;
        this.type = type;
    }

    public RcEvent(String msg, String type, String subtype) {
        this(msg, type);
        this.subtype = subtype;
    }
}
