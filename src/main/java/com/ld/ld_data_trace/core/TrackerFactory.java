package com.ld.ld_data_trace.core;

import android.content.Context;

/** Makes the tracker of one analytics channel. */
public abstract class TrackerFactory<T extends Tracker> {
    public abstract T createTracker(Context context);
}
