package com.ld.cloud.sdk.drive.file;

/** Sizes of the upload thread pool. */
public final class UpConfig {
    public static final int CORE_THREAD_NUM = 3;
    public static final int MAX_THREAD_NUM = 5;

    private UpConfig() {
    }
}
