// Stand-in for the LD analytics SDK (com.ld.analytics.sdk, not served): its settings.
package com.ld.analytics.sdk;

public class AnalyticsConfig {
    public String productId;
    public String channelId;
    public String sunChannelId;
}
