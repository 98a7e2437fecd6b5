/*
 * Keeps the key passed to init as configName in one process-wide instance; init also calls
 * DeviceIdCache.logInit with the context.
 */
package com.ld.pluginlib.device;

import android.content.Context;

public class PrivacySession {

    private String configName;

    /**
     * The holder class is initialized on the first getInstance call, so the instance is created
     * lazily and only once, under the JVM's class-initialization locking.
     */
    private static class InstanceHolder {
        private static final PrivacySession INSTANCE = new PrivacySession();
    }

    public static PrivacySession getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private void setConfigName(String name) {
        this.configName = name;
    }

    public String getConfigName() {
        return this.configName;
    }

    private PrivacySession() {

    }

    public void init(Context context, String appKey) {
        DeviceIdCache.getInstance().logInit(context);
        setConfigName(appKey);
    }
}
