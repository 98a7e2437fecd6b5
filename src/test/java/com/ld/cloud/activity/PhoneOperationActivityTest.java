package com.ld.cloud.activity;

import android.app.Dialog;
import android.content.Intent;

import com.ld.cloud.CloudTestUser;
import com.ld.cloud.R;
import com.ld.cloud.entity.YunPhone;
import com.ld.cloud.manager.LdCloudManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.CloudArea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reboot and reset: the confirmed devices change state in the backend; a cancelled dialog sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class PhoneOperationActivityTest {

    private PhoneOperationActivity open(int type, Map<String, Object> device) {
        YunPhone phone = new YunPhone();
        phone.deviceId = (Integer) device.get("deviceId");
        phone.deviceStatus = 2;
        phone.serverStatus = 5;
        // the list's host: the app's main screen (it registers the cloud module's listener)
        android.app.Activity list = Robolectric.buildActivity(com.ld.phonestore.activity.MainHomeActivity.class).setup().get();
        PhoneOperationActivity.Companion.startActivity(list, type, phone);
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(PhoneOperationActivity.class, intent).setup().get();
    }

    @Test
    public void confirmedRebootRestartsTheDeviceAndCloses() {
        String uid = CloudTestUser.signIn("13800000002");
        CloudArea.addDevice(uid, 1, 30);
        Map<String, Object> device = CloudArea.devices(uid).get(0);
        PhoneOperationActivity screen = open(PhoneOperationActivity.REBOOT, device);
        screen.findViewById(R.id.confirmTv).performClick();
        Dialog tips = ShadowDialog.getLatestDialog();
        tips.findViewById(R.id.sure_btn).performClick();
        CloudTestUser.until(screen::isFinishing);
        // rebooting (4) until the list looks again; the list reloads on restartLiveData
        assertEquals(1, device.get("restarts"));
        assertEquals(Boolean.TRUE, LdCloudManager.INSTANCE.getRestartLiveData().getValue());
    }

    @Test
    public void cancelledResetSendsNothing() {
        String uid = CloudTestUser.signIn("13800000003");
        CloudArea.addDevice(uid, 1, 30);
        Map<String, Object> device = CloudArea.devices(uid).get(0);
        PhoneOperationActivity screen = open(PhoneOperationActivity.RESET, device);
        screen.findViewById(R.id.confirmTv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
        assertTrue(!screen.isFinishing());
        assertEquals(2, device.get("deviceStatus"));
        assertEquals(null, device.get("resets"));
    }
}
