package com.ld.phonestore.network.entry;

/** EventBus payload: the message red points were read and should be refreshed. */
public class ReadRedPointEvent {
    public int type;

    public ReadRedPointEvent() {
    }

    public ReadRedPointEvent(int type) {
        this.type = type;
    }
}
