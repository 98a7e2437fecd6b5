package com.ld.cloud.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ld.cloud.CloudTestUser;
import com.ld.cloud.R;
import com.ld.cloud.manager.LdCloudManager;
import com.ld.phonestore.activity.MainHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.CloudArea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying devices: an online order stays unpaid (nothing delivered) until paid; LD coins are checked against the balance. */
@RunWith(RobolectricTestRunner.class)
public class CloudPurchasePayActivityTest {

    private View buyButton;

    private CloudPurchasePayActivity open() {
        Activity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        CloudPurchasePayActivity.Companion.startActivity(home, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        CloudPurchasePayActivity screen = Robolectric.buildActivity(CloudPurchasePayActivity.class, intent).setup().get();
        CloudTestUser.until(() -> (buyButton = screen.findViewById(R.id.tvBuy)) != null && buyButton.isEnabled());
        return screen;
    }

    private static Map<String, Object> orderOf(String uid) {
        for (Map<String, Object> o : CloudArea.ORDERS.values()) {
            if (uid.equals(o.get("uid"))) {
                return o;
            }
        }
        return null;
    }

    @Test
    public void onlinePayDeliversOnlyOnceTheOrderIsPaid() {
        String uid = CloudTestUser.signIn("13800000005");
        open();
        buyButton.performClick();
        CloudTestUser.until(() -> orderOf(uid) != null);
        assertEquals(Boolean.FALSE, orderOf(uid).get("paid"));
        assertEquals(0, CloudArea.devices(uid).size());
        assertTrue(backend.PaymentArea.markPaid((String) orderOf(uid).get("orderId")));
        assertEquals(1, CloudArea.devices(uid).size());
    }

    @Test
    public void ldCoinPayNeedsTheBalance() {
        String uid = CloudTestUser.signIn("13800000006");
        CloudPurchasePayActivity screen = open();
        screen.findViewById(R.id.llLdPay).performClick();
        buyButton.performClick();
        CloudTestUser.until(() -> CloudTestUser.shownDialog(false) != null); // the recharge hint
        assertEquals(0, CloudArea.devices(uid).size());
        CloudTestUser.shownDialog(false).dismiss();
        CloudArea.addLdBits(uid, 1000);
        buyButton.performClick();
        CloudTestUser.until(() -> CloudTestUser.shownDialog(true) != null); // the payment confirmation
        CloudTestUser.shownDialog(true).findViewById(R.id.sure_btn).performClick();
        CloudTestUser.until(() -> CloudArea.devices(uid).size() == 1);
        assertTrue(CloudArea.LD_BITS.get(uid) < 1000);
        // the backend delivers before the app reads its answer and posts buySuccess
        CloudTestUser.until(() -> Boolean.TRUE.equals(LdCloudManager.INSTANCE.getBuySuccess().getValue()));
        assertFalse(orderOf(uid) != null);
    }
}
