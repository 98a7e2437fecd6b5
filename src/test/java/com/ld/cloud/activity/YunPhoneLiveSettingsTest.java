package com.ld.cloud.activity;

import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;

import com.ld.cloud.CloudTestUser;
import com.ld.cloud.R;
import com.ld.phonestore.activity.MainHomeActivity;
import com.ld.sdk_api.LdCloudSdkApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.CloudArea;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Turning the sound off in the settings silences the stream that is open (RxBus 65). */
@RunWith(RobolectricTestRunner.class)
public class YunPhoneLiveSettingsTest {

    private static boolean sent(String kind, String deviceId, String detail) {
        for (LdCloudSdkApi.Command c : LdCloudSdkApi.instance().getSentCommands()) {
            if (c.kind.startsWith(kind) && c.deviceId.equals(deviceId) && (detail == null || c.detail.equals(detail))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void soundSwitchSilencesTheOpenStream() {
        String uid = CloudTestUser.signIn("13800000022");
        CloudArea.addDevice(uid, 1, 30);
        int id = (Integer) CloudArea.devices(uid).get(0).get("deviceId");
        String dev = String.valueOf(id);
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        YunPhoneActivity.Companion.startActivity(home, "", id, "", "", 2, 1, 1, "", "", 0, 2, String.valueOf(30 * 24 * 60));
        YunPhoneActivity stream = Robolectric.buildActivity(YunPhoneActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        CloudTestUser.until(() -> sent("start_client", dev, null));
        CloudSettingActivity.startSettingActivity(stream);
        Intent started = shadowOf(stream).getNextStartedActivity();
        CloudSettingActivity settings = Robolectric.buildActivity(CloudSettingActivity.class, started).setup().get();
        ((SwitchCompat) settings.findViewById(R.id.voiceImg)).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(sent("silence", dev, "true"));
    }
}
