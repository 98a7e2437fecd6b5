package com.ld.cloud.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.cloud.CloudTestUser;
import com.ld.cloud.R;
import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk_api.LdCloudSdkApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.CloudArea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Switching device while the phone is held sideways opens the landscape remote-control screen, which streams the
 * chosen device (the SDK stand-in then reports a portrait remote screen, so the orientation is not asserted). */
@RunWith(RobolectricTestRunner.class)
public class LandScapeYunPhoneActivityTest {

    @Test
    public void switchingInLandscapeOpensTheLandscapeScreenAndStreams() {
        YunPhoneActivity screen = CloudTestUser.openFirstStream("13800000021", 2);
        int other = (Integer) CloudArea.devices(AccountApiImpl.getInstance().getUserId()).get(1).get("deviceId");
        RuntimeEnvironment.setQualifiers("+land");
        CloudTestUser.tap(screen.findViewById(R.id.yun_switch));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        RecyclerView list = CloudTestUser.popup().findViewById(R.id.rv_device_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = CloudTestUser.shownRow(list, i);
            if (((TextView) row.findViewById(R.id.tv_device_id)).getText().toString().equals("ID " + other)) {
                CloudTestUser.tap(row.findViewById(R.id.rl_device));
                break;
            }
        }
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(LandScapeYunPhoneActivity.class.getName(), intent.getComponent().getClassName());
        LandScapeYunPhoneActivity landscape = Robolectric.buildActivity(LandScapeYunPhoneActivity.class, intent).setup().get();
        assertTrue(landscape.getIntent().getBooleanExtra("isLandscape", false));
        String dev = String.valueOf(other);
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
