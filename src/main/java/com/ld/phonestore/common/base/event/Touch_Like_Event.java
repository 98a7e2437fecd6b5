package com.ld.phonestore.common.base.event;

/** EventBus: a like or favourite changed elsewhere ("Updata"), so article lists refresh. */
public class Touch_Like_Event {
    private final String msg;

    public Touch_Like_Event(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
