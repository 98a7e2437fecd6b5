package com.ld.cloud.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.cloud.CloudTestUser;
import com.ld.cloud.R;
import com.ld.cloud.manager.LdCloudManager;
import com.ld.phonestore.activity.MainHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;

import backend.CloudArea;

import static com.ld.cloud.CloudTestUser.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reboot and reset from a device's manage sheet: the confirmed devices change state in the backend; a cancelled dialog sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class PhoneOperationActivityTest {

    private List<Map<String, Object>> devices;

    /** Signs in with running devices, opens the first one's manage sheet on the cloud tab and taps the sheet's action. */
    private PhoneOperationActivity open(String phone, int count, int action) {
        String uid = CloudTestUser.signIn(phone);
        for (int i = 0; i < count; i++) {
            CloudArea.addDevice(uid, 54, 30);
        }
        devices = CloudArea.devices(uid);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        RecyclerView rv = CloudTestUser.openCloudTab(home).requireView().findViewById(R.id.rv);
        CloudTestUser.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > count);
        tap(CloudTestUser.shownRow(rv, 0).findViewById(R.id.rl_bottom));
        tap(CloudTestUser.popup().findViewById(action));
        return Robolectric.buildActivity(PhoneOperationActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** Picks devices in the device picker (rows by position) and hands its result back to the screen. */
    private static void pick(PhoneOperationActivity screen, int... rows) {
        tap(screen.findViewById(R.id.fl_select_devices));
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        SelectDeviceActivity picker = Robolectric.buildActivity(SelectDeviceActivity.class, request.intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.rcy_add);
        CloudTestUser.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        for (int row : rows) {
            tap(CloudTestUser.shownRow(list, row).findViewById(R.id.rl_item_layout));
        }
        tap(picker.findViewById(R.id.sure));
        ShadowActivity result = shadowOf(picker);
        shadowOf(screen).receiveResult(request.intent, result.getResultCode(), result.getResultIntent());
    }

    @Test
    public void confirmedRebootRestartsThePickedDevicesAndCloses() {
        PhoneOperationActivity screen = open("13800000002", 2, R.id.rebootLayout);
        // nothing picked: the backend refuses and the screen stays
        pick(screen);
        tap(screen.findViewById(R.id.confirmTv));
        tap(CloudTestUser.shownDialog(true).findViewById(R.id.sure_btn));
        CloudTestUser.until(() -> "未选择设备".equals(CloudTestUser.lastToast()));
        assertFalse(screen.isFinishing());
        pick(screen, 0, 1);
        assertEquals("等2台", ((TextView) screen.findViewById(R.id.sizeTv)).getText().toString());
        tap(screen.findViewById(R.id.confirmTv));
        tap(CloudTestUser.shownDialog(true).findViewById(R.id.sure_btn));
        CloudTestUser.until(screen::isFinishing);
        // rebooting (4) until the list looks again; the list reloads on restartLiveData
        assertEquals(1, devices.get(0).get("restarts"));
        assertEquals(1, devices.get(1).get("restarts"));
        assertEquals(Boolean.TRUE, LdCloudManager.INSTANCE.getRestartLiveData().getValue());
    }

    @Test
    public void cancelledResetSendsNothing() {
        PhoneOperationActivity screen = open("13800000003", 1, R.id.resetLayout);
        tap(screen.findViewById(R.id.confirmTv));
        tap(CloudTestUser.shownDialog(true).findViewById(R.id.cancel_btn));
        assertTrue(!screen.isFinishing());
        assertEquals(2, devices.get(0).get("deviceStatus"));
        assertEquals(null, devices.get(0).get("resets"));
    }
}
