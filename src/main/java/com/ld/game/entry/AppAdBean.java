package com.ld.game.entry;

import java.io.Serializable;

/** An advertised app whose download/install is reported (tid is the ad's tracking id). */
public class AppAdBean implements Serializable {
    public String tid;
    public String packagename;
    public String downloadUrl;
    /** Whether the event is also reported to the middle platform. */
    public boolean reportMiddlePlatform;
}
