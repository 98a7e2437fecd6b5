package com.ld.cloud.constants;

/** Constants of the cloud-phone module. */
public final class LdYunCons {

    /** adb command that reboots a cloud phone. */
    public static final String CMD_REBOOT = "reboot";

    /** Folder on the cloud phone that pushed files land in (as DriveConstants.PUSH_FILE_PATH). */
    public static final String PUSH_ILE_PATH = "/sdcard/Download/";

    /** How long (ms since the reboot was sent) a rebooting device counts as still restarting. */
    public static final long V10_REBOOT_KEEP_RESTART_TIME = 60 * 1000L;
    public static final long G_REBOOT_KEEP_RESTART_TIME = 90 * 1000L;
    public static final long BD_TC_REBOOT_KEEP_RESTART_TIME = 60 * 1000L;

    private LdYunCons() {
    }
}
