package com.ld.startup;

/** Hears a {@link StartupProject} as a whole. */
public interface ProjectListener {
    /** Before the first task starts. */
    void onProjectStart();

    /** After the last task finished. */
    void onProjectFinish();

    /** After the main-thread stage run inside {@link StartupProject#start()} has finished. */
    void onStageFinish();
}
