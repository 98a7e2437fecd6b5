package com.ld.cloud.sdk.drive.worker;

import android.app.Application;
import android.os.Environment;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.cloud.CloudTestUser;
import com.ld.cloud.R;
import com.ld.cloud.manager.CloudDiskHelper;
import com.ld.cloud.sdk.drive.activity.TransmissionActivity;
import com.ld.cloud.sdk.drive.activity.YunUploadActivity;
import com.ld.cloud.sdk.drive.fragment.UploadFileFragment;
import com.ld.phonestore.activity.MainHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import backend.DriveArea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A document picked on the upload screen goes through the transfer list and the upload worker onto the cloud disk. */
@RunWith(RobolectricTestRunner.class)
public class UploadFilesWorkerTest {

    @Test
    public void pickedDocumentIsUploadedAndListedOnTheDisk() throws Exception {
        String uid = CloudTestUser.signIn("13800000031");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_MEDIA_IMAGES, "com.android.permission.GET_INSTALLED_APPS"); // granted earlier
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File doc = new File(Environment.getExternalStorageDirectory(), "notes.txt");
        doc.getParentFile().mkdirs();
        Files.write(doc.toPath(), "cloud notes".getBytes());
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        CloudDiskHelper.initCloudDisk();
        YunUploadActivity upload = Robolectric.buildActivity(YunUploadActivity.class).setup().get();
        ((androidx.viewpager.widget.ViewPager) upload.findViewById(R.id.viewpager)).setCurrentItem(2); // the documents tab
        Fragment files = upload.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UploadFileFragment).findFirst().get();
        RecyclerView rv = files.requireView().findViewById(R.id.rv_picture);
        CloudTestUser.until(() -> CloudTestUser.firstRow(rv) != null);
        java.util.List<com.ld.cloud.sdk.base.bean.UploadFileInfo> rows = ((com.ld.cloud.sdk.drive.adapter.UploadFileAdapter) rv.getAdapter()).getData();
        int row = 0;
        while (!"notes.txt".equals(rows.get(row).getName())) {
            row++; // folders come first
        }
        rv.scrollToPosition(row);
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(row).itemView.performClick();
        files.requireView().findViewById(R.id.btn_upload_file).performClick();
        CloudTestUser.until(() -> shadowOf(upload).peekNextStartedActivity() != null);
        Robolectric.buildActivity(TransmissionActivity.class, shadowOf(upload).getNextStartedActivity()).setup();
        CloudTestUser.until(() -> !DriveArea.files(uid).isEmpty());
        assertEquals("notes.txt", DriveArea.files(uid).get(0).get("appName"));
        assertTrue(backend.SyncArea.OBJECTS.entrySet().stream() // the bytes went to object storage
                .anyMatch(e -> e.getKey().endsWith("/notes.txt") && "cloud notes".equals(new String(e.getValue()))));
    }
}
