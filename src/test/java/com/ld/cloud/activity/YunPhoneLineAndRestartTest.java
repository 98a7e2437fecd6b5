package com.ld.cloud.activity;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.cloud.CloudTestUser;
import com.ld.cloud.R;
import com.ld.cloud.sdk.drive.activity.CloudDiskActivity;
import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk_api.LdCloudSdkApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.CloudArea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stream's accelerated line, reconnect, restart, badge and float button, upload and maintenance. */
@RunWith(RobolectricTestRunner.class)
public class YunPhoneLineAndRestartTest {

    private List<Map<String, Object>> devices;
    private String dev;

    /** Commands of a kind sent to the open device; detail, when given, must start the command's detail. */
    private int sent(String kind, String detail) {
        int n = 0;
        for (LdCloudSdkApi.Command c : LdCloudSdkApi.instance().getSentCommands()) {
            if (c.kind.equals(kind) && c.deviceId.equals(dev) && (detail == null || c.detail.startsWith(detail))) {
                n++;
            }
        }
        return n;
    }

    private YunPhoneActivity open(String phone) {
        return open(phone, 1);
    }

    private YunPhoneActivity open(String phone, int count) {
        YunPhoneActivity screen = CloudTestUser.openFirstStream(phone, count);
        devices = CloudArea.devices(AccountApiImpl.getInstance().getUserId());
        dev = String.valueOf(devices.get(0).get("deviceId"));
        CloudTestUser.until(() -> sent("start_client", null) > 0);
        return screen;
    }

    /** What the streaming SDK reports to the screen (its NotifyCallback). */
    private static void report(YunPhoneActivity screen, int what, int value) {
        screen.notify(what, value, ByteBuffer.allocate(0));
    }

    private static View popupView(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** Picks a device in the screen's device switcher; answers the intent of the screen it opens. */
    private static android.content.Intent switchTo(YunPhoneActivity screen, int id) {
        CloudTestUser.tap(screen.findViewById(R.id.yun_switch));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        RecyclerView list = (RecyclerView) popupView(R.id.rv_device_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = CloudTestUser.shownRow(list, i);
            if (((TextView) row.findViewById(R.id.tv_device_id)).getText().toString().equals("ID " + id)) {
                CloudTestUser.tap(row.findViewById(R.id.rl_device));
            }
        }
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(screen.isFinishing());
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void streamLostPastItsRetriesGoesThroughTheAcceleratedLineAndReentersThroughIt() {
        YunPhoneActivity screen = open("13800000157", 2);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        String loopback = InetAddress.getLoopbackAddress().getHostAddress();
        for (int i = 0; i < 4; i++) {
            report(screen, 109, 0); // the retries fail too: no "connected" comes between them
        }
        ShadowLooper.idleMainLooper();
        assertEquals(1, sent("start_client_ex", loopback + ":"));
        // after a move to the other device, coming back goes through SwitchYunPhoneListener and the line kept
        int other = (Integer) devices.get(1).get("deviceId");
        android.content.Intent toOther = switchTo(screen, other);
        YunPhoneActivity otherScreen = Robolectric.buildActivity(YunPhoneActivity.class, toOther).setup().get();
        assertEquals("", toOther.getStringExtra("ip"));
        assertEquals(loopback, switchTo(otherScreen, Integer.parseInt(dev)).getStringExtra("ip"));
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog(); // shown, then closed
        assertEquals("加速进入...", ((TextView) loading.findViewById(R.id.tv_wait_message)).getText().toString());
        assertFalse(loading.isShowing());
    }

    @Test
    public void lostConnectionIsReconnected() {
        YunPhoneActivity screen = open("13800000158");
        int starts = sent("start_client", null);
        report(screen, 2, -1);
        ShadowLooper.idleMainLooper();
        assertEquals(1, sent("close_client", null));
        assertEquals(starts + 1, sent("start_client", null));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void lossOutlastingThreeRetriesAsksAndLeavingClosesTheScreen() {
        YunPhoneActivity screen = open("13800000163");
        int starts = sent("start_client", null);
        for (int i = 0; i < 4; i++) {
            report(screen, 2, -1); // the retries fail too
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the dialog drops taps within 500 ms of the clock's start
        assertEquals(starts + 3, sent("start_client", null));
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                screen.getSupportFragmentManager().findFragmentByTag("YunPhoneActivity");
        CloudTestUser.tap(dialog.requireView().findViewById(R.id.btn_right));
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void restartAskedByTheDeviceRebootsItByAdbAndClosesTheScreen() {
        YunPhoneActivity screen = open("13800000159");
        report(screen, 4, 1);
        CloudTestUser.until(screen::isFinishing);
        assertEquals(1, sent(LdCloudSdkApi.ADB_CMD_KEYNAME, "reboot")); // an Android 10 device (54) reboots by adb, not through the backend
        assertEquals(null, devices.get(0).get("restarts"));
    }

    @Test
    public void floatButtonDragsAndATapOpensThePanelShowingFpsAndLoss() {
        YunPhoneActivity screen = open("13800000160");
        View button = screen.findViewById(R.id.manage_bottom);
        float y = button.getY();
        touch(button, MotionEvent.ACTION_DOWN, 500, 500);
        touch(button, MotionEvent.ACTION_MOVE, 300, 200);
        touch(button, MotionEvent.ACTION_UP, 300, 200);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotEquals(y, button.getY(), 0.5f);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == null
                || !shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        touch(button, MotionEvent.ACTION_DOWN, 300, 200);
        touch(button, MotionEvent.ACTION_UP, 300, 200);
        ShadowLooper.idleMainLooper();
        report(screen, 0, 80);
        report(screen, 108, 25);
        ShadowLooper.idleMainLooper();
        assertEquals("良好 80ms", ((TextView) popupView(R.id.tv_signal)).getText().toString());
        assertEquals("丢包 25%", ((TextView) popupView(R.id.tv_loss)).getText().toString());
    }

    @Test
    public void uploadFileFromThePanelOpensTheCloudDiskForThisDevice() {
        YunPhoneActivity screen = open("13800000161");
        CloudTestUser.tap(screen.findViewById(R.id.manage_bottom));
        ShadowLooper.idleMainLooper();
        CloudTestUser.tap(popupView(R.id.rt_upload_file));
        ShadowLooper.idleMainLooper();
        android.content.Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CloudDiskActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("skip_cloud_disk_device_info"));
    }

    @Test
    public void deviceUnderMaintenanceOnTheBackendEndsTheStream() {
        YunPhoneActivity screen = open("13800000162");
        devices.get(0).put("maintainStatus", 1);
        CloudTestUser.until(screen::isFinishing);
    }
}
