package com.ld.cloud.sdk.drive.file;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Builds a ThreadFactory whose threads are named from a format with one %d (the thread's number,
 * counting from 0), like "ld-pool-%d".
 */
public final class ThreadFactoryBuilder {
    private String nameFormat;

    public ThreadFactoryBuilder setNameFormat(String nameFormat) {
        String.format(Locale.ROOT, nameFormat, 0); // fails early on a bad format
        this.nameFormat = nameFormat;
        return this;
    }

    public ThreadFactory build() {
        final String format = nameFormat;
        final ThreadFactory backing = Executors.defaultThreadFactory();
        final AtomicLong count = new AtomicLong(0);
        return runnable -> {
            Thread thread = backing.newThread(runnable);
            if (format != null) {
                thread.setName(String.format(Locale.ROOT, format, count.getAndIncrement()));
            }
            return thread;
        };
    }
}
