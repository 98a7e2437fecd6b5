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
import java.util.Map;

import backend.DriveArea;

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
}
