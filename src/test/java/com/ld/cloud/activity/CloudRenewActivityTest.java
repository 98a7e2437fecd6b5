package com.ld.cloud.activity;

import android.content.Intent;
import android.view.View;

import com.ld.cloud.CloudTestUser;
import com.ld.cloud.R;
import com.ld.cloud.entity.RenewListBean;
import com.ld.cloud.fragment.CloudMainPageFragment;
import com.ld.phonestore.activity.MainHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.CloudArea;
import backend.PaymentArea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Renewing devices: an online renewal waits for the billing order to be paid; LD coins are checked and charged at the device's price. */
@RunWith(RobolectricTestRunner.class)
public class CloudRenewActivityTest {

    private static final int DAY = 24 * 60;

    private static CloudRenewActivity open(Intent intent) {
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
        CloudArea.addDevice(uid, 1, 30);
        Map<String, Object> device = CloudArea.devices(uid).get(0);
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        CloudTestUser.until(() -> CloudMainPageFragment.Companion.getInstance() != null
                && CloudMainPageFragment.Companion.getInstance().getView() != null);
        CloudMainPageFragment.Companion.getInstance().renewDevice(); // the list's menu: "renew"
        CloudRenewSelectActivity select = Robolectric.buildActivity(CloudRenewSelectActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        CloudTestUser.until(() -> select.findViewById(R.id.tv_renew) != null);
        select.findViewById(R.id.image_check).performClick(); // select all devices
        select.findViewById(R.id.tv_renew).performClick();
        CloudRenewActivity renew = open(shadowOf(select).getNextStartedActivity());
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
    public void manageSheetRenewalWithLdCoinsNeedsTheBalanceAndPaysTheDevicesPrice() {
        String uid = CloudTestUser.signIn("13800000012");
        CloudArea.addDevice(uid, 2, 30); // a Pro device: its own price list
        Map<String, Object> device = CloudArea.devices(uid).get(0);
        // the bean the manage sheet builds: one version entry without a type, holding this device, selected
        RenewListBean.AndroidVersionListDTO.DeviceListDTO d = new RenewListBean.AndroidVersionListDTO.DeviceListDTO();
        d.deviceId = (Integer) device.get("deviceId");
        d.deviceType = 2;
        d.isSelect = true;
        RenewListBean.AndroidVersionListDTO version = new RenewListBean.AndroidVersionListDTO();
        version.deviceList = new ArrayList<>(List.of(d));
        RenewListBean bean = new RenewListBean();
        bean.packageName = "Pro";
        bean.androidVersionList = new ArrayList<>(List.of(version));
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        CloudRenewActivity.startActivity(home, bean, true);
        CloudRenewActivity renew = open(shadowOf(home).getNextStartedActivity());
        renew.findViewById(R.id.llLdPay).performClick();
        renew.findViewById(R.id.tvBuy).performClick();
        CloudTestUser.until(() -> CloudTestUser.shownDialog(false) != null); // the recharge hint
        CloudTestUser.shownDialog(false).dismiss();
        assertEquals(30 * DAY, device.get("remainTime"));
        CloudArea.addLdBits(uid, 1000);
        renew.findViewById(R.id.tvBuy).performClick();
        CloudTestUser.until(() -> CloudTestUser.shownDialog(true) != null); // the payment confirmation
        CloudTestUser.shownDialog(true).findViewById(R.id.sure_btn).performClick();
        CloudTestUser.until(renew::isFinishing);
        assertEquals(31 * DAY, device.get("remainTime"));
        // one day of Pro (39.90 a month) is 1.33, 13 LD coins; the Standard day would cost 10
        assertEquals(Integer.valueOf(1000 - 13), CloudArea.LD_BITS.get(uid));
    }
}
