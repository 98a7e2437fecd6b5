package com.ld.cloud.sdk.drive.fragment;

import android.app.Application;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ld.cloud.CloudTestUser;
import com.ld.cloud.R;
import com.ld.cloud.manager.CloudDiskHelper;
import com.ld.cloud.sdk.drive.activity.TransmissionActivity;
import com.ld.cloud.sdk.drive.activity.YunUploadActivity;
import com.ld.phonestore.activity.MainHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import backend.DriveArea;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Installation packages on the upload page reach the cloud disk with the package name and version their archive holds. */
@RunWith(RobolectricTestRunner.class)
public class UploadAppFragmentTest {

    @Test
    public void apkAndXapkAreUploadedWithTheirPackageAndVersion() throws Exception {
        String uid = CloudTestUser.signIn("13800000033");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_MEDIA_IMAGES, "com.android.permission.GET_INSTALLED_APPS"); // granted earlier
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File download = new File(Environment.getExternalStorageDirectory(), "Download");
        download.mkdirs();
        // an APK: the app's own resource package as the build linked it (com.ld.phonestore 1.0)
        java.util.Properties build = new java.util.Properties();
        build.load(getClass().getResourceAsStream("/com/android/tools/test_config.properties"));
        Files.copy(Paths.get(build.getProperty("android_resource_apk")), new File(download, "game.apk").toPath());
        try (ZipOutputStream xapk = new ZipOutputStream(new FileOutputStream(new File(download, "pack.xapk")))) {
            xapk.putNextEntry(new ZipEntry("manifest.json"));
            xapk.write("{\"package_name\":\"com.demo.pack\",\"name\":\"Pack\",\"version_name\":\"2.3\"}".getBytes(StandardCharsets.UTF_8));
            xapk.putNextEntry(new ZipEntry("base.apk"));
            xapk.write(new byte[]{1, 2, 3});
        }
        Robolectric.buildActivity(MainHomeActivity.class).setup();
        CloudDiskHelper.initCloudDisk();
        YunUploadActivity upload = Robolectric.buildActivity(YunUploadActivity.class).setup().get();
        ((ViewPager) upload.findViewById(R.id.viewpager)).setCurrentItem(1); // the installation-package tab
        UploadAppFragment packages = (UploadAppFragment) upload.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UploadAppFragment && f.getArguments().get("key_upload_app_type").toString().equals("INSTALLATION_PACKAGE"))
                .findFirst().get();
        RecyclerView rv = packages.requireView().findViewById(R.id.rv_app);
        CloudTestUser.until(() -> rv.getAdapter().getItemCount() == 2);
        CloudTestUser.firstRow(rv).performClick();
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        packages.requireView().findViewById(R.id.btn_upload_app).performClick();
        CloudTestUser.until(() -> shadowOf(upload).peekNextStartedActivity() != null);
        Robolectric.buildActivity(TransmissionActivity.class, shadowOf(upload).getNextStartedActivity()).setup();
        CloudTestUser.until(() -> DriveArea.files(uid).size() == 2);
        Map<String, Object> stored = new HashMap<>();
        DriveArea.files(uid).forEach(f -> stored.put((String) f.get("appPackageName"), f.get("appVersion")));
        assertEquals(Map.of("com.ld.phonestore", "1.0", "com.demo.pack", "2.3"), stored);
    }
}
