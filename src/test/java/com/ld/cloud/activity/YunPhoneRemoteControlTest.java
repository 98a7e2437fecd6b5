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
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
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
        screen.findViewById(R.id.yun_show_float).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView quality = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_quality);
        row(quality, 1).performClick();
        ShadowLooper.idleMainLooper();
        int[] types = com.ld.cloud.utils.CommonUtils.INSTANCE.getQuantityType(1);
        assertTrue(sent("quality", dev, String.valueOf(types[1])));
    }

    @Test
    public void choosingAnotherDeviceOpensItsStream() {
        YunPhoneActivity screen = open("13800000154", 2);
        int other = (Integer) devices.get(1).get("deviceId");
        screen.findViewById(R.id.yun_switch).performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        RecyclerView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_device_list);
        View target = null;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View r = row(list, i);
            if (String.valueOf(((android.widget.TextView) r.findViewById(R.id.tv_device_id)).getText()).equals("ID " + other)) {
                target = r.findViewById(R.id.rl_device);
            }
        }
        target.performClick();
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
        assertFalse(screen.isFinishing());
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        assertTrue(screen.isFinishing());
    }
}
