package com.ld.filedownloader;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int default_filedownloader_notification_content = 0x7f110257;
        public static final int default_filedownloader_notification_title   = 0x7f110258;
    }
}
