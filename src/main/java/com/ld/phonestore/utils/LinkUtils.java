package com.ld.phonestore.utils;

/**
 * Remembers that the sync-record page asked to go on to the app picker (set before the jump, read
 * and cleared by the picker).
 */
public class LinkUtils {
    private static boolean goToSelectApp;

    public static void setToTrue() {
        goToSelectApp = true;
    }

    public static void setDefault() {
        goToSelectApp = false;
    }

    public static boolean isGoToSelectAPP() {
        return goToSelectApp;
    }
}
