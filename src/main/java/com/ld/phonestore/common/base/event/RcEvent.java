package com.ld.phonestore.common.base.event;

/** EventBus message to the home activity: msg names what to do (e.g. "home", "mine"), type adds detail. */
public class RcEvent {
    public String msg;
    public String type;

    public RcEvent(String msg) {
        this(msg, "");
    }

    public RcEvent(String msg, String type) {
        this.msg = msg;
        this.type = type;
    }
}
