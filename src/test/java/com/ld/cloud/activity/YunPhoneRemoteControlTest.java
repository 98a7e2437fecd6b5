package com.ld.cloud.activity;

import android.Manifest;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.cloud.CloudTestUser;
import com.ld.cloud.R;
import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk_api.LdCloudSdkApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.CloudArea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Remote control of an open stream: typing, camera and microphone, quality, switching device, kick-outs. */
@RunWith(RobolectricTestRunner.class)
public class YunPhoneRemoteControlTest {

    private List<Map<String, Object>> devices;
    private String dev;

    private static boolean sent(String kind, String deviceId, String detail) {
        for (LdCloudSdkApi.Command c : LdCloudSdkApi.instance().getSentCommands()) {
            if (c.kind.equals(kind) && c.deviceId.equals(deviceId) && (detail == null || c.detail.equals(detail))) {
                return true;
            }
        }
        return false;
    }

    /** Signs in with the given devices, lets the home tab list them, and opens the stream of the first as the list does. */
    private YunPhoneActivity open(String phone, int count) {
        YunPhoneActivity screen = CloudTestUser.openFirstStream(phone, count);
        devices = CloudArea.devices(AccountApiImpl.getInstance().getUserId());
        dev = String.valueOf(devices.get(0).get("deviceId"));
        CloudTestUser.until(() -> sent("start_client", dev, null));
        return screen;
    }

    private static void deviceMessage(YunPhoneActivity screen, int what, int value, String json) {
        screen.notify(what, value, ByteBuffer.wrap(json.getBytes(StandardCharsets.UTF_8)));
        ShadowLooper.idleMainLooper();
    }

    private static View row(RecyclerView rv, int position) {
        return CloudTestUser.shownRow(rv, position);
    }

    @Test
    public void textTypedInTheLocalKeyboardGoesToTheDevice() {
        YunPhoneActivity screen = open("13800000151", 1);
        deviceMessage(screen, 40, 0, "{\"inputType\":1,\"imeOptions\":6,\"isIMEIsActive\":true}");
        EditText edit = screen.findViewById(R.id.edit);
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.append("hello");
        assertTrue(sent("text", dev, "hello"));
    }

    @Test
    public void cameraAndMicrophonePushOnlyWithThePermission() {
        YunPhoneActivity screen = open("13800000152", 1);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(Manifest.permission.CAMERA);
        deviceMessage(screen, 4, 3, "");
        assertTrue(sent("push_camera", dev, null));
        app.denyPermissions(Manifest.permission.RECORD_AUDIO);
        deviceMessage(screen, 4, 12, "");
        assertFalse(sent("push_audio", dev, null));
        app.grantPermissions(Manifest.permission.RECORD_AUDIO);
        deviceMessage(screen, 4, 12, "");
        assertTrue(sent("push_audio", dev, null));
    }

    @Test
    public void qualityPickedInTheControlPanelSwitchesTheStream() {
        YunPhoneActivity screen = open("13800000153", 1);
        CloudTestUser.tap(screen.findViewById(R.id.manage_bottom));
        ShadowLooper.idleMainLooper();
        RecyclerView quality = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_quality);
        CloudTestUser.tap(row(quality, 1));
        ShadowLooper.idleMainLooper();
        int[] types = com.ld.cloud.utils.CommonUtils.INSTANCE.getQuantityType(1);
        assertTrue(sent("quality", dev, String.valueOf(types[1])));
    }

    @Test
    public void choosingAnotherDeviceInThePreviewViewOpensItsStream() {
        YunPhoneActivity screen = open("13800000154", 2);
        int other = (Integer) devices.get(1).get("deviceId");
        CloudTestUser.tap(screen.findViewById(R.id.yun_switch));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        View switcher = CloudTestUser.popup();
        // the view-type menu: from the list to the previews
        CloudTestUser.tap(switcher.findViewById(R.id.tv_view_type));
        RecyclerView types = CloudTestUser.popup().findViewById(R.id.rv_group);
        CloudTestUser.tap(row(types, 1));
        assertEquals(screen.getString(R.string.yun_phone_preview_view), ((android.widget.TextView) switcher.findViewById(R.id.tv_view_type)).getText().toString());
        RecyclerView grid = switcher.findViewById(R.id.rv_device_grid);
        View target = null;
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View r = row(grid, i);
            if (String.valueOf(((android.widget.TextView) r.findViewById(R.id.deviceName)).getText()).equals(devices.get(1).get("deviceName"))) {
                target = r.findViewById(R.id.item_layout);
            }
        }
        CloudTestUser.tap(target);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(screen.isFinishing());
        assertEquals(other, shadowOf(screen).getNextStartedActivity().getIntExtra("deviceId", 0));
    }

    @Test
    public void deviceExpiringOnTheBackendEndsTheStream() {
        YunPhoneActivity screen = open("13800000155", 1);
        devices.get(0).put("remainTime", 0);
        CloudTestUser.until(screen::isFinishing);
    }

    @Test
    public void idleTimeoutClosesTheScreenWhenItsCountdownEnds() {
        YunPhoneActivity screen = open("13800000156", 1);
        deviceMessage(screen, 5, 0, "");
        assertTrue(CloudTestUser.shownDialog(true).findViewById(R.id.content_tv).isShown());
        assertFalse(screen.isFinishing());
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        assertTrue(screen.isFinishing());
    }
}
