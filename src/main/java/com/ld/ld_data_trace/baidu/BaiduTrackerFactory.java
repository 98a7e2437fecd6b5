/*
 * Holds a Baidu appId and appKey so a BaiduTracker can be built once a Context is available. of is
 * shorthand for the constructor, and createTracker returns a new, uninitialised tracker on each
 * call.
 */
package com.ld.ld_data_trace.baidu;

import android.content.Context;

import com.ld.ld_data_trace.core.TrackerFactory;

public class BaiduTrackerFactory extends TrackerFactory<BaiduTracker> {
    private long appId;
    private String appKey;
    public BaiduTrackerFactory(long appId,String appKey) {
        this.appId = appId;
        this.appKey = appKey;

    }

    public static BaiduTrackerFactory of(long appId,String appKey) {
        return new BaiduTrackerFactory(appId, appKey);
    }

    @Override
    public BaiduTracker createTracker(Context context) {
        return new BaiduTracker(context, appId, appKey);
    }
}
