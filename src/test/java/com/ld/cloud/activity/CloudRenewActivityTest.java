package com.ld.cloud.activity;

import android.content.Intent;
import android.view.View;

import com.ld.cloud.CloudTestUser;
import com.ld.cloud.R;
import com.ld.cloud.fragment.CloudMainPageFragment;
import com.ld.phonestore.activity.MainHomeActivity;
import com.ld.sdk.account.AccountApiImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.CloudArea;
import backend.PaymentArea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Renewing devices: an online renewal waits for the billing order to be paid; LD coins pay the devices' price for each device. */
@RunWith(RobolectricTestRunner.class)
public class CloudRenewActivityTest {

    private static final int DAY = 24 * 60;

    /** The list's menu "renew": all devices of the first package selected, then the checkout. */
    private static CloudRenewActivity renewAllFromMenu() {
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        CloudTestUser.until(() -> CloudMainPageFragment.Companion.getInstance() != null
                && CloudMainPageFragment.Companion.getInstance().getView() != null);
        CloudMainPageFragment.Companion.getInstance().renewDevice();
        CloudRenewSelectActivity select = Robolectric.buildActivity(CloudRenewSelectActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        CloudTestUser.until(() -> select.findViewById(R.id.tv_renew) != null);
        select.findViewById(R.id.image_check).performClick(); // select all devices
        select.findViewById(R.id.tv_renew).performClick();
        Intent intent = shadowOf(select).getNextStartedActivity();
        CloudRenewActivity screen = Robolectric.buildActivity(CloudRenewActivity.class, intent).setup().get();
        CloudTestUser.until(() -> {
            View buy = screen.findViewById(R.id.tvBuy);
            return buy != null && buy.isEnabled();
        });
        return screen;
    }

    @Test
    public void menuRenewalIsDeliveredOnlyOnceTheBillingOrderIsPaid() {
        String uid = CloudTestUser.signIn("13800000011");
        CloudArea.addDevice(uid, 54, 30);
        Map<String, Object> device = CloudArea.devices(uid).get(0);
        CloudRenewActivity renew = renewAllFromMenu();
        assertNull(com.ld.phonestore.CommunityScreens.find(renew.getWindow().getDecorView(), "购买数量")); // the count is the devices chosen
        renew.findViewById(R.id.tvBuy).performClick();
        CloudTestUser.until(() -> shadowOf(renew).peekNextStartedActivity() != null);
        String payUrl = shadowOf(renew).getNextStartedActivity().getStringExtra("url");
        String orderId = payUrl.substring(payUrl.indexOf("orderId=") + 8);
        assertEquals(Boolean.FALSE, CloudArea.ORDERS.get(orderId).get("paid"));
        assertEquals(30 * DAY, CloudArea.devices(uid).get(0).get("remainTime"));
        assertTrue(PaymentArea.markPaid(orderId));
        assertEquals(31 * DAY, CloudArea.devices(uid).get(0).get("remainTime"));
        assertEquals(device.get("deviceId"), CloudArea.devices(uid).get(0).get("deviceId"));
    }

    @Test
    public void ldCoinRenewalOfTwoDevicesPaysTheirPriceForEach() {
        String uid = CloudTestUser.signInVerified("13800000012");
        CloudArea.addDevice(uid, 32, 30); // Pro devices: their own price list
        CloudArea.addDevice(uid, 32, 30);
        CloudRenewActivity renew = renewAllFromMenu();
        renew.findViewById(R.id.llLdPay).performClick();
        renew.findViewById(R.id.tvBuy).performClick();
        CloudTestUser.until(() -> CloudTestUser.shownDialog(false) != null); // no coins yet: go to recharge
        CloudTestUser.shownDialog(false).findViewById(R.id.sure_btn).performClick();
        CloudTestUser.recharge(renew, "6"); // 600 coins
        renew.findViewById(R.id.tvBuy).performClick();
        CloudTestUser.until(() -> CloudTestUser.shownDialog(true) != null); // the payment confirmation
        CloudTestUser.shownDialog(true).findViewById(R.id.sure_btn).performClick();
        CloudTestUser.until(renew::isFinishing);
        for (Map<String, Object> d : CloudArea.devices(uid)) {
            assertEquals(31 * DAY, d.get("remainTime"));
        }
        // one day of Pro (39.90 a month) is 1.33 yuan, 133 LD coins, for each device; the Standard day would cost 100
        assertEquals(600 - 2 * 133, AccountApiImpl.getInstance().ldBitOf(uid));
    }
}
