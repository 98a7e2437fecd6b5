package com.ld.cloud.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.cloud.CloudTestUser;
import com.ld.cloud.R;
import com.ld.cloud.activity.CloudPurchasePayActivity;
import com.ld.cloud.sdk.drive.activity.CloudDiskActivity;
import com.ld.phonestore.activity.MainHomeActivity;
import com.ld.phonestore.ui.login.PhoneLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.CloudArea;

import static com.ld.cloud.CloudTestUser.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's cloud-phone page: the intro when signed out, the user's devices and the menu when signed in. */
@RunWith(RobolectricTestRunner.class)
public class CloudMainPageFragmentTest {

    @Test
    public void signedOutTheIntroAsksToSignIn() {
        CloudTestUser.agreed();
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        View page = CloudTestUser.openCloudTab(home).requireView();
        CloudTestUser.until(() -> page.findViewById(R.id.unlogin_view).isShown());
        assertFalse(page.findViewById(R.id.login_view).isShown());
        tap(page.findViewById(R.id.guide_bottom));
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeCloudTabListsTheUsersDevices() {
        String uid = CloudTestUser.signIn("13800000001");
        CloudArea.addDevice(uid, 54, 30);
        CloudArea.addDevice(uid, 32, 1);
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        View page = CloudTestUser.openCloudTab(home).requireView();
        RecyclerView rv = page.findViewById(R.id.rv);
        CloudTestUser.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
        assertFalse(page.findViewById(R.id.unlogin_view).isShown());
        assertEquals("全部设备(2)", ((TextView) page.findViewById(R.id.dev_num)).getText().toString());
        for (int i = 0; i < 2; i++) {
            View row = CloudTestUser.shownRow(rv, i);
            assertEquals(CloudArea.devices(uid).get(1 - i).get("deviceName"), ((TextView) row.findViewById(R.id.deviceName)).getText().toString());
            assertEquals(i == 0 ? "剩余 1天0小时" : "剩余 30天0小时", ((TextView) row.findViewById(R.id.remain_time)).getText().toString());
        }
        // the last cell adds a device
        tap(CloudTestUser.shownRow(rv, 2).findViewById(R.id.add_view_layout));
        assertEquals(CloudPurchasePayActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A new user without devices: the intro on the first visit; on the next the list with the trial hint, under the main
     * screen's guide to the menu. A tap on the hint claims the trial device; a second tap, quicker than the answer, is refused.
     */
    @Test
    public void aNewUserSeesTheIntroThenClaimsTheTrialDeviceFromTheHint() {
        String uid = CloudTestUser.signIn("13800000008");
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        View page = CloudTestUser.openCloudTab(home).requireView();
        CloudTestUser.until(() -> page.findViewById(R.id.unlogin_view).isShown());
        assertFalse(page.findViewById(R.id.login_view).isShown());

        tap(com.ld.phonestore.CommunityScreens.find(home.getWindow().getDecorView(), "推荐")); // the first tab, then mine and back
        tap(home.findViewById(com.ld.phonestore.R.id.my_tab_id));
        tap(home.findViewById(com.ld.phonestore.R.id.home_tab_id));
        View hint = page.findViewById(R.id.new_user_hint_layout);
        CloudTestUser.until(hint::isShown);
        ViewGroup rows = home.findViewById(com.ld.phonestore.R.id.guideFuncLayout);
        assertFalse(rows.isShown()); // the guide waits for the user on the cloud page
        CloudTestUser.openCloudTab(home);
        assertTrue(rows.isShown());
        String[] words = {"安装游戏", "添加设备", "续费", "我的云盘", "云手机帮助", "反馈"};
        for (int i = 0; i < words.length; i++) {
            assertEquals(words[i], ((TextView) ((ViewGroup) rows.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        TextView count = page.findViewById(R.id.dev_num);
        long read = System.currentTimeMillis() + 1000; // the user reads the guide a second while the page's last list look is answered
        CloudTestUser.until(() -> System.currentTimeMillis() > read && "全部设备(0)".contentEquals(count.getText()));
        tap(home.findViewById(com.ld.phonestore.R.id.cloud_known));
        assertFalse(rows.isShown());

        tap(hint, 2);
        RecyclerView rv = page.findViewById(R.id.rv);
        CloudTestUser.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        assertEquals(CloudArea.devices(uid).get(0).get("deviceName"), ((TextView) CloudTestUser.shownRow(rv, 0).findViewById(R.id.deviceName)).getText().toString());
        assertEquals("全部设备(1)", count.getText().toString());
        CloudTestUser.until(() -> "已领取过试用".equals(CloudTestUser.lastToast()));
        assertFalse(hint.isShown());
        assertEquals(1, CloudArea.devices(uid).size());
    }

    @Test
    public void menuOpensTheCloudDiskAndThePurchasePage() {
        String uid = CloudTestUser.signIn("13800000005");
        CloudArea.addDevice(uid, 54, 30);
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        View page = CloudTestUser.openCloudTab(home).requireView();
        CloudTestUser.until(() -> page.findViewById(R.id.menu_img).isShown());
        tap(page.findViewById(R.id.menu_img));
        tap(CloudTestUser.popup().findViewById(R.id.cloudDiskLayout));
        assertEquals(CloudDiskActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tap(page.findViewById(R.id.menu_img));
        tap(CloudTestUser.popup().findViewById(R.id.addDeviceLayout));
        assertEquals(CloudPurchasePayActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
