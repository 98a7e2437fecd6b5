package com.ld.cloud.pop;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.cloud.CloudTestUser;
import com.ld.cloud.R;
import com.ld.cloud.activity.CloudRenewActivity;
import com.ld.cloud.activity.PhoneOperationActivity;
import com.ld.cloud.dialog.CloudInstallGameDialog;
import com.ld.cloud.sdk.drive.activity.CloudDiskActivity;
import com.ld.cloud.fragment.CloudMainPageFragment;
import com.ld.cloud.sdk.base.util.PicUrlUtils;
import com.ld.phonestore.activity.MainHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import java.io.IOException;
import java.io.OutputStream;

import backend.CloudArea;

import static com.ld.cloud.CloudTestUser.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The device manage sheet, opened from a device row of the cloud page through the grid's own binder. */
@RunWith(RobolectricTestRunner.class)
public class CloudDeviceManagerPopWindowTest {

    private MainHomeActivity home;

    /** Signs in with running devices and opens the cloud tab of the app's main screen. */
    private CloudMainPageFragment page(String phone, int devices) {
        String uid = CloudTestUser.signIn(phone);
        for (int i = 0; i < devices; i++) {
            CloudArea.addDevice(uid, 54, 30);
        }
        return open(devices);
    }

    private CloudMainPageFragment open(int devices) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        CloudMainPageFragment page = CloudTestUser.openCloudTab(home);
        RecyclerView rv = page.getView().findViewById(R.id.rv);
        CloudTestUser.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > devices);
        return page;
    }

    private static View row(CloudMainPageFragment page, int position) {
        return CloudTestUser.shownRow(page.getView().findViewById(R.id.rv), position);
    }

    private static View openSheet(CloudMainPageFragment page, int position) {
        tap(row(page, position).findViewById(R.id.rl_bottom));
        CloudTestUser.until(() -> page.getCloudDeviceManagerPop() != null && page.getCloudDeviceManagerPop().isShowing());
        return page.getCloudDeviceManagerPop().getContentView();
    }

    @Test
    public void sheetActionsOnARunningDevice() {
        CloudMainPageFragment page = page("13800000141", 1);
        String uid = com.ld.cloud.manager.LdCloudManager.INSTANCE.getUserId();
        int deviceId = (Integer) CloudArea.devices(uid).get(0).get("deviceId");

        View sheet = openSheet(page, 0);
        assertEquals("设备ID：" + deviceId, ((TextView) sheet.findViewById(R.id.deviceIdTv)).getText().toString());
        tap(sheet.findViewById(R.id.copyTv));
        ClipboardManager clip = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(String.valueOf(deviceId), clip.getPrimaryClip().getItemAt(0).getText().toString());

        // screenshot: the preview frame of the streaming stand-in goes to the gallery
        tap(sheet.findViewById(R.id.screenShotLayout));
        ShadowContentResolver resolver = shadowOf(home.getContentResolver());
        CloudTestUser.until(() -> !resolver.getInsertStatements().isEmpty());
        ShadowContentResolver.InsertStatement saved = resolver.getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.getUri());
        assertTrue(saved.getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME).startsWith(deviceId + "_"));

        // rename: the dialog's name goes to the backend and the row shows it
        tap(openSheet(page, 0).findViewById(R.id.modifyLayout));
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.content)).setText("Farm phone");
        tap(rename.findViewById(R.id.sure_btn));
        CloudTestUser.until(() -> "Farm phone".equals(((TextView) row(page, 0).findViewById(R.id.deviceName)).getText().toString()));
        assertEquals("Farm phone", CloudArea.devices(uid).get(0).get("deviceName"));

        // renew opens the renew page for this device only
        shadowOf(home).clearNextStartedActivities();
        tap(openSheet(page, 0).findViewById(R.id.renewalLayout));
        Intent renew = shadowOf(home).getNextStartedActivity();
        assertEquals(CloudRenewActivity.class.getName(), renew.getComponent().getClassName());
        CloudRenewActivity screen = Robolectric.buildActivity(CloudRenewActivity.class, renew).setup().get();
        CloudTestUser.until(() -> screen.findViewById(R.id.tvBuy) != null && screen.findViewById(R.id.tvBuy).isEnabled());

        // reboot (type 1), install game (the install sheet for this device), upload file (the cloud disk for it)
        tap(openSheet(page, 0).findViewById(R.id.rebootLayout));
        Intent reboot = shadowOf(home).getNextStartedActivity();
        assertEquals(PhoneOperationActivity.class.getName(), reboot.getComponent().getClassName());
        assertEquals(1, reboot.getIntExtra("type", 0));
        tap(openSheet(page, 0).findViewById(R.id.installGameLayout));
        CloudTestUser.until(() -> page.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CloudInstallGameDialog));
        tap(openSheet(page, 0).findViewById(R.id.uploadFileLayout));
        Intent upload = shadowOf(home).getNextStartedActivity();
        assertEquals(CloudDiskActivity.class.getName(), upload.getComponent().getClassName());
        assertTrue(upload.hasExtra("skip_cloud_disk_device_info"));
    }

    /** A full gallery makes a screenshot's row but can't take its bytes, then makes no row: it is not reported saved. */
    @Test
    public void aScreenshotTheGalleryCannotStoreIsNotReportedSaved() {
        Uri row = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        boolean[] noRow = {false};
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return noRow[0] ? null : row; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(row, new OutputStream() {
            @Override public void write(int b) throws IOException { throw new IOException("No space left on device"); }
        });
        Bitmap first = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        assertEquals("", PicUrlUtils.saveImageToGallery(first, "7_20260101000000.png", RuntimeEnvironment.getApplication()));
        noRow[0] = true;
        Bitmap shot = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        assertEquals("", PicUrlUtils.saveImageToGallery(shot, "7_20260101000001.png", RuntimeEnvironment.getApplication()));
    }

    /** The backend refuses a blank name: its message is shown and the row keeps the old name. */
    @Test
    public void refusedRenameKeepsTheOldName() {
        CloudMainPageFragment page = page("13800000143", 1);
        String name = ((TextView) row(page, 0).findViewById(R.id.deviceName)).getText().toString();
        tap(openSheet(page, 0).findViewById(R.id.modifyLayout));
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.content)).setText("   ");
        tap(rename.findViewById(R.id.sure_btn));
        CloudTestUser.until(() -> "名称不能为空".equals(CloudTestUser.lastToast()));
        assertEquals(name, ((TextView) row(page, 0).findViewById(R.id.deviceName)).getText().toString());
    }

    /** Expired (remainTime 0), resetting (3), rebooting (4) and faulty (-1) devices: no entry, no reboot from the sheet. */
    @Test
    public void blockedDevicesCanNeitherBeEnteredNorRebooted() {
        String uid = CloudTestUser.signIn("13800000142");
        int[][] cases = {{0, 2}, {30, 3}, {30, 4}, {30, -1}};
        for (int k = cases.length - 1; k >= 0; k--) { // added last to first: the list shows the newest first, row i is cases[i]
            int[] c = cases[k];
            CloudArea.addDevice(uid, 54, 1);
            java.util.Map<String, Object> d = CloudArea.devices(uid).get(CloudArea.devices(uid).size() - 1);
            d.put("remainTime", c[0] * 24 * 60);
            d.put("deviceStatus", c[1]);
        }
        CloudMainPageFragment page = open(cases.length);
        int[] toasts = {R.string.yun_phone_expired, R.string.common_toast_factory_reset2, R.string.common_toast_device_restart, R.string.common_toast_device_fault};
        shadowOf(home).clearNextStartedActivities();
        for (int i = 0; i < cases.length; i++) {
            String toast = home.getString(toasts[i]);
            tap(row(page, i).findViewById(R.id.itemLayout));
            CloudTestUser.until(() -> toast.equals(CloudTestUser.lastToast()));
            ShadowToast.reset();
            // a faulty device shows no manage bar
            if (cases[i][1] == -1) {
                assertFalse(row(page, i).findViewById(R.id.rl_bottom).isShown());
                continue;
            }
            View sheet = openSheet(page, i);
            tap(sheet.findViewById(R.id.rebootLayout));
            CloudTestUser.until(() -> toast.equals(CloudTestUser.lastToast()));
            assertTrue(page.getCloudDeviceManagerPop().isShowing());
            assertNull(shadowOf(home).getNextStartedActivity());
            page.getCloudDeviceManagerPop().dismiss(false);
            ShadowToast.reset();
        }
    }
}
