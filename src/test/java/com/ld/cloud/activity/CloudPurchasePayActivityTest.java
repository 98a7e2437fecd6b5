package com.ld.cloud.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.cloud.CloudTestUser;
import com.ld.cloud.R;
import com.ld.cloud.manager.LdCloudManager;
import com.ld.phonestore.activity.MainHomeActivity;
import com.ld.sdk.account.AccountApiImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.CloudArea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Buying devices: an online order stays unpaid (nothing delivered) until paid, then delivers as many devices as were
 * bought; LD coins are the account's own, recharged on its recharge page, and pay for each device of the chosen version.
 */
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
    public void onlinePayDeliversTheDevicesBoughtOnlyOnceTheOrderIsPaid() {
        String uid = CloudTestUser.signIn("13800000005");
        CloudPurchasePayActivity screen = open();
        ((EditText) ((ViewGroup) screen.findViewById(R.id.counterView)).getChildAt(1)).setText("2"); // typed: two devices
        buyButton.performClick();
        CloudTestUser.until(() -> orderOf(uid) != null);
        assertEquals(Boolean.FALSE, orderOf(uid).get("paid"));
        assertEquals(2 * 100L, orderOf(uid).get("amount")); // a day of the first package twice
        assertEquals(0, CloudArea.devices(uid).size());
        assertTrue(backend.PaymentArea.markPaid((String) orderOf(uid).get("orderId")));
        assertEquals(2, CloudArea.devices(uid).size());
    }

    @Test
    public void accountLdCoinsPayForEachDeviceOfTheChosenVersion() {
        String uid = CloudTestUser.signInVerified("13800000006");
        CloudPurchasePayActivity screen = open();
        RecyclerView versions = screen.findViewById(R.id.rvAndroid);
        CloudTestUser.firstRow(versions);
        versions.findViewHolderForAdapterPosition(1).itemView.performClick(); // the package's second Android version
        screen.findViewById(R.id.llLdPay).performClick();
        ((ViewGroup) screen.findViewById(R.id.counterView)).getChildAt(2).performClick(); // "+": two devices
        buyButton.performClick();
        CloudTestUser.until(() -> CloudTestUser.shownDialog(false) != null); // no coins yet: go to recharge
        CloudTestUser.shownDialog(false).findViewById(R.id.sure_btn).performClick();
        CloudTestUser.recharge(screen, "6"); // 600 coins
        buyButton.performClick();
        CloudTestUser.until(() -> CloudTestUser.shownDialog(true) != null); // the payment confirmation
        assertEquals("确认支付200雷币？", ((TextView) CloudTestUser.shownDialog(true).findViewById(R.id.content_tv)).getText().toString());
        CloudTestUser.shownDialog(true).findViewById(R.id.sure_btn).performClick();
        CloudTestUser.until(() -> CloudArea.devices(uid).size() == 2);
        for (Map<String, Object> d : CloudArea.devices(uid)) {
            assertEquals(31, d.get("deviceType")); // the first package's Android 9
        }
        assertEquals(400, AccountApiImpl.getInstance().ldBitOf(uid));
        // the backend delivers before the app reads its answer and posts buySuccess
        CloudTestUser.until(() -> Boolean.TRUE.equals(LdCloudManager.INSTANCE.getBuySuccess().getValue()));
        assertNull(orderOf(uid));
    }
}
