package com.ld.cloud.activity;

import android.app.Activity;
import android.content.Intent;

import com.ld.cloud.CloudTestUser;
import com.ld.cloud.R;
import com.ld.phonestore.activity.MainHomeActivity;
import com.ld.sdk_api.LdCloudSdkApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.CloudArea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Remote control: entering a device connects its stream; the on-screen keys go to that device. */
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
        CloudArea.addDevice(uid, 1, 30);
        Map<String, Object> device = CloudArea.devices(uid).get(0);
        int id = (Integer) device.get("deviceId");
        Activity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        YunPhoneActivity.Companion.startActivity(home, "", id, "", "", 2, 1, 1, "", "", 0, 2, String.valueOf(30 * 24 * 60));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(YunPhoneActivity.class.getName(), intent.getComponent().getClassName());
        YunPhoneActivity screen = Robolectric.buildActivity(YunPhoneActivity.class, intent).setup().get();
        String dev = String.valueOf(id);
        CloudTestUser.until(() -> sent("start_client", dev, null) || sent("start_client_ex", dev, null));
        screen.findViewById(R.id.back).performClick();
        screen.findViewById(R.id.home).performClick();
        assertTrue(sent("function_key", dev, String.valueOf(LdCloudSdkApi.KEY_BACK)));
        assertTrue(sent("function_key", dev, String.valueOf(LdCloudSdkApi.KEY_HOMEPAGE)));
    }
}
