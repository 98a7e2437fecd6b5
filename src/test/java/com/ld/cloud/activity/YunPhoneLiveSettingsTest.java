package com.ld.cloud.activity;

import android.content.Intent;

import com.ld.cloud.CloudTestUser;
import com.ld.cloud.R;
import com.ld.cloud.fragment.CloudMainPageFragment;
import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk_api.LdCloudSdkApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        CloudTestUser.openFirstStream("13800000022", 1);
        String dev = String.valueOf(CloudArea.devices(AccountApiImpl.getInstance().getUserId()).get(0).get("deviceId"));
        CloudTestUser.until(() -> sent("start_client", dev, null));
        // the settings icon of the cloud tab the stream was opened from
        CloudMainPageFragment page = CloudMainPageFragment.Companion.getInstance();
        CloudTestUser.tap(page.requireView().findViewById(R.id.setting_img));
        Intent started = shadowOf(page.requireActivity()).getNextStartedActivity();
        CloudSettingActivity settings = Robolectric.buildActivity(CloudSettingActivity.class, started).setup().get();
        CloudTestUser.tap(settings.findViewById(R.id.voiceImg));
        assertTrue(sent("silence", dev, "true"));
    }
}
