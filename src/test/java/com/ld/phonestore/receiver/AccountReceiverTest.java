package com.ld.phonestore.receiver;

import com.ld.analytics.sdk.AnalyticsManager;
import com.ld.phonestore.AgreedStart;
import com.ld.phonestore.activity.MainHomeActivity;
import com.ld.phonestore.login.utils.AccountUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The main screen registers AccountReceiver; the app's account broadcasts become popularize statistics. */
@RunWith(RobolectricTestRunner.class)
public class AccountReceiverTest extends AgreedStart {

    @Test
    public void accountBroadcastsBecomeStatistics() {
        Robolectric.buildActivity(MainHomeActivity.class).setup();
        ShadowLooper.idleMainLooper();
        int before = AnalyticsManager.getInstance().getEvents().size();
        AccountUtils.sendBroadcast(AccountUtils.RECHARGE, "u77", 600, "cp-1");
        AccountUtils.sendBroadcast(AccountUtils.OUT_LOGIN, "", 0, "");
        ShadowLooper.idleMainLooper();
        List<String> events = AnalyticsManager.getInstance().getEvents();
        // logout (4) is not a statistic: one event for the two broadcasts
        assertEquals(events.toString(), before + 1, events.size());
        String e = events.get(before);
        assertTrue(e, e.startsWith("popularize_event ") && e.contains("\"event\":\"RECHARGE\"")
                && e.contains("\"user_id\":\"u77\"") && e.contains("\"amount\":600") && e.contains("\"order_id\":\"cp-1\""));
    }
}
