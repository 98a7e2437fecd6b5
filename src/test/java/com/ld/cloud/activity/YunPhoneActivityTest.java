package com.ld.cloud.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.cloud.CloudTestUser;
import com.ld.cloud.R;
import com.ld.phonestore.activity.MainHomeActivity;
import com.ld.sdk_api.LdCloudSdkApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import backend.CloudArea;

import static com.ld.cloud.CloudTestUser.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Remote control: entering a device from the list (mobile-data tip, first-entry guide) connects its stream; the keys go to it. */
@RunWith(RobolectricTestRunner.class)
public class YunPhoneActivityTest {

    private static boolean sent(String kind, String deviceId, String detail) {
        for (LdCloudSdkApi.Command c : LdCloudSdkApi.instance().getSentCommands()) {
            if (c.kind.equals(kind) && c.deviceId.equals(deviceId) && (detail == null || c.detail.equals(detail))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void enteringADeviceStreamsItAndSendsTheKeys() {
        String uid = CloudTestUser.signIn("13800000004");
        CloudArea.addDevice(uid, 54, 30);
        CloudArea.addDevice(uid, 54, 0);
        Map<String, Object> device = CloudArea.devices(uid).get(0);
        int id = (Integer) device.get("deviceId");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        RecyclerView rv = CloudTestUser.openCloudTab(home).requireView().findViewById(R.id.rv);
        CloudTestUser.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
        // the expired device (the newest, shown first) is not entered
        tap(CloudTestUser.shownRow(rv, 0).findViewById(R.id.img));
        assertEquals(home.getString(R.string.yun_phone_expired), CloudTestUser.lastToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        // the running one: the day's first entry on mobile data asks, then the guide's three pages
        tap(CloudTestUser.shownRow(rv, 1).findViewById(R.id.img));
        tap(CloudTestUser.shownDialog(true).findViewById(R.id.sure_btn));
        View guide = CloudTestUser.popup();
        tap(guide.findViewById(R.id.img));
        tap(guide.findViewById(R.id.img));
        assertTrue(guide.findViewById(R.id.img_bottom).isShown());
        assertNull(shadowOf(home).peekNextStartedActivity());
        tap(guide.findViewById(R.id.img_bottom));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(YunPhoneActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getIntExtra("deviceId", 0));
        YunPhoneActivity screen = Robolectric.buildActivity(YunPhoneActivity.class, intent).setup().get();
        String dev = String.valueOf(id);
        CloudTestUser.until(() -> sent("start_client", dev, null) || sent("start_client_ex", dev, null));
        tap(screen.findViewById(R.id.back));
        tap(screen.findViewById(R.id.home));
        assertTrue(sent("function_key", dev, String.valueOf(LdCloudSdkApi.KEY_BACK)));
        assertTrue(sent("function_key", dev, String.valueOf(LdCloudSdkApi.KEY_HOMEPAGE)));
    }

    /** A device about to be maintained (status -93) is entered without a stream: its arrow and Enter keys are taken, not sent. */
    @Test
    public void keysOnADeviceWithoutAStreamAreTakenQuietly() {
        String uid = CloudTestUser.signIn("13800000005");
        CloudArea.addDevice(uid, 54, 30);
        CloudArea.devices(uid).get(0).put("deviceStatus", -93);
        CloudArea.devices(uid).get(0).put("maintainStatus", 3);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        RecyclerView rv = CloudTestUser.openCloudTab(home).requireView().findViewById(R.id.rv);
        CloudTestUser.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        tap(CloudTestUser.shownRow(rv, 0).findViewById(R.id.itemLayout));
        if (CloudTestUser.shownDialog(true) != null) {
            tap(CloudTestUser.shownDialog(true).findViewById(R.id.sure_btn));
        }
        if (shadowOf(home).peekNextStartedActivity() == null) {
            CloudTestUser.passGuide();
        }
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(-93, intent.getIntExtra("deviceStatus", 0));
        YunPhoneActivity screen = Robolectric.buildActivity(YunPhoneActivity.class, intent).setup().get();
        for (int key : new int[]{KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER}) {
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            assertTrue(screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key)));
        }
        String dev = String.valueOf(intent.getIntExtra("deviceId", 0));
        assertFalse(sent("start_client", dev, null) || sent("start_client_ex", dev, null));
    }
}
