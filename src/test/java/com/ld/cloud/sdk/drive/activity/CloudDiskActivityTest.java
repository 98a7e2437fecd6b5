package com.ld.cloud.sdk.drive.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ld.cloud.CloudTestUser;
import com.ld.cloud.R;
import com.ld.cloud.manager.CloudDiskHelper;
import com.ld.cloud.manager.LdCloudManager;
import com.ld.phonestore.activity.MainHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.view.View;

import com.ld.cloud.activity.YunPhoneActivity;
import com.ld.cloud.entity.YunPhone;
import com.ld.cloud.fragment.CloudMainPageFragment;
import com.ld.sdk_api.LdCloudSdkApi;

import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.CloudArea;
import backend.DriveArea;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

/** The cloud disk shows the user's quota and stored files in four tabs. */
@RunWith(RobolectricTestRunner.class)
public class CloudDiskActivityTest {

    @Test
    public void diskShowsQuotaAndTheUploadedFiles() {
        String uid = CloudTestUser.signIn("13800000007");
        Map<String, Object> file = new HashMap<>();
        file.put("id", 1);
        file.put("fileId", "f1");
        file.put("fileType", 1);
        file.put("appName", "notes.apk");
        file.put("appSize", "2684354560");
        file.put("size", "2684354560");
        DriveArea.files(uid).add(file);
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        CloudDiskHelper.initCloudDisk(); // as AppCloudManager does on sign-in
        CloudDiskActivity disk = Robolectric.buildActivity(CloudDiskActivity.class, new Intent(home, CloudDiskActivity.class)).setup().get();
        CloudTestUser.until(() -> LdCloudManager.INSTANCE.getCloudDiskInfoLiveData().getValue() != null);
        assertEquals(1, LdCloudManager.INSTANCE.getCloudDiskInfoLiveData().getValue().getDiskContentList().size());
        assertEquals(" / 10G", ((TextView) disk.findViewById(R.id.tv_size)).getText().toString());
        assertEquals(4, ((ViewPager) disk.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    private static Map<String, Object> apk(String uid, int id, String name) {
        Map<String, Object> file = new HashMap<>(Map.of("id", id, "fileId", "f" + id, "fileType", 1, "appName", name,
                "appSize", "2048", "size", "2097152", "appVersion", "1.0", "url", BackendServer.base() + "download/" + name));
        DriveArea.files(uid).add(file);
        return file;
    }

    private static boolean diskShows(String name) {
        com.ld.cloud.sdk.base.bean.CloudDiskInfo info = LdCloudManager.INSTANCE.getCloudDiskInfoLiveData().getValue();
        return info != null && info.getDiskContentList() != null
                && info.getDiskContentList().stream().anyMatch(c -> name.equals(c.getAppName()));
    }

    @Test
    public void appOpenedFromADevicesDiskIsInstalledOnThatDeviceThenOpensIt() {
        String uid = CloudTestUser.signIn("13800000014");
        CloudArea.addDevice(uid, 54, 30);
        apk(uid, 41, "pushed.apk");
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        CloudTestUser.until(() -> CloudMainPageFragment.Companion.getInstance() != null
                && !LdCloudManager.INSTANCE.getYunPhoneList().isEmpty());
        CloudDiskHelper.initCloudDisk();
        YunPhone phone = LdCloudManager.INSTANCE.getYunPhoneList().get(0);
        CloudMainPageFragment.Companion.getInstance().manageFunction(6, phone); // manage sheet: "cloud storage"
        CloudDiskActivity disk = Robolectric.buildActivity(CloudDiskActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View[] row = new View[1];
        CloudTestUser.until(() -> diskShows("pushed.apk") && (row[0] = CloudTestUser.firstRow(disk.findViewById(R.id.rv_cloud_disk))) != null);
        row[0].findViewById(R.id.btn_control).performClick();
        String dev = String.valueOf(phone.deviceId);
        CloudTestUser.until(() -> "打开".contentEquals(((TextView) CloudTestUser.firstRow(disk.findViewById(R.id.rv_cloud_disk))
                .findViewById(R.id.btn_control)).getText()));
        assertTrue(LdCloudSdkApi.instance().getSentCommands().stream().anyMatch(c -> c.deviceId.equals(dev)
                && c.kind.equals(LdCloudSdkApi.TRANSFER_FILE_KEYNAME) && c.detail.endsWith("pushed.apk (install)")));
        CloudTestUser.firstRow(disk.findViewById(R.id.rv_cloud_disk)).findViewById(R.id.btn_control).performClick();
        assertEquals(YunPhoneActivity.class.getName(), shadowOf(disk).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deletingTheSelectedFileRemovesOnlyIt() {
        String uid = CloudTestUser.signIn("13800000015");
        apk(uid, 51, "first.apk");
        apk(uid, 52, "second.apk");
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        CloudDiskHelper.initCloudDisk();
        CloudDiskActivity disk = Robolectric.buildActivity(CloudDiskActivity.class, new Intent(home, CloudDiskActivity.class)).setup().get();
        CloudTestUser.until(() -> diskShows("first.apk"));
        disk.findViewById(R.id.ig_upload_delete).performClick();
        DeleteYunFileActivity delete = Robolectric.buildActivity(DeleteYunFileActivity.class, shadowOf(disk).getNextStartedActivity()).setup().get();
        View[] row = new View[1];
        CloudTestUser.until(() -> (row[0] = CloudTestUser.firstRow(delete.findViewById(R.id.rv))) != null);
        row[0].findViewById(R.id.item_layout).performClick();
        delete.findViewById(R.id.sure).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
        CloudTestUser.until(() -> DriveArea.files(uid).size() == 1);
        assertEquals("second.apk", DriveArea.files(uid).get(0).get("appName"));
        assertTrue(!delete.isFinishing()); // one of two deleted: the page stays with the other
        androidx.recyclerview.widget.RecyclerView rv = delete.findViewById(R.id.rv);
        CloudTestUser.until(() -> rv.getAdapter().getItemCount() == 1);
        assertFalse(delete.findViewById(R.id.sure).isEnabled()); // nothing selected now: no empty delete to confirm
    }
}
