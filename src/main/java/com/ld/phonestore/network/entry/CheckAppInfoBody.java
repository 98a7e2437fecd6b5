package com.ld.phonestore.network.entry;

/** One installed app sent for the sync check (badge = version/badge text, package name). */
public class CheckAppInfoBody {
    public String badge;
    public String packageName;

    public CheckAppInfoBody(String badge, String packageName) {
        this.badge = badge;
        this.packageName = packageName;
    }
}
