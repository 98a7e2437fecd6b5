package com.ld.cloud.activity;

import android.content.Intent;

import com.ld.cloud.CloudTestUser;
import com.ld.phonestore.activity.MainHomeActivity;
import com.ld.sdk_api.LdCloudSdkApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.CloudArea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A landscape device opens the landscape remote-control screen, which streams the same device (the SDK stand-in
 * then reports a portrait remote screen, so the orientation is not asserted). */
@RunWith(RobolectricTestRunner.class)
public class LandScapeYunPhoneActivityTest {

    @Test
    public void landscapeDeviceOpensTheLandscapeScreenAndStreams() {
        String uid = CloudTestUser.signIn("13800000021");
        CloudArea.addDevice(uid, 1, 30);
        int id = (Integer) CloudArea.devices(uid).get(0).get("deviceId");
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        YunPhoneActivity.Companion.startActivity(home, true, "", id, "", "", 2, 1, 1, "", "", 0, 2, String.valueOf(30 * 24 * 60));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(LandScapeYunPhoneActivity.class.getName(), intent.getComponent().getClassName());
        LandScapeYunPhoneActivity screen = Robolectric.buildActivity(LandScapeYunPhoneActivity.class, intent).setup().get();
        assertTrue(screen.getIntent().getBooleanExtra("isLandscape", false));
        String dev = String.valueOf(id);
        CloudTestUser.until(() -> {
            for (LdCloudSdkApi.Command c : LdCloudSdkApi.instance().getSentCommands()) {
                if (c.kind.startsWith("start_client") && c.deviceId.equals(dev)) {
                    return true;
                }
            }
            return false;
        });
    }
}
