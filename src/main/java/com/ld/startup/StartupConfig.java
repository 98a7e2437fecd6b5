package com.ld.startup;

/** Settings of a {@link StartupProject}. */
public class StartupConfig {
    /** Log each task's start, end and time taken (tag "LdStartup"). */
    public boolean enableLog = false;
}
