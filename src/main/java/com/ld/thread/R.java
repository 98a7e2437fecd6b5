package com.ld.thread;

public final class R {
    private R() {
    }
}
