package com.ld.cloud.sdk.drive.utils;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.ld.cloud.CloudTestUser;
import com.ld.cloud.R;
import com.ld.cloud.manager.CloudDiskHelper;
import com.ld.cloud.sdk.drive.view.SelectDialog;
import com.ld.cloud.sdk.drive.worker.UploadFilesWorker;
import com.ld.phonestore.activity.MainHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.nio.file.Files;

import backend.DriveArea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Uploads still queued when the app starts on mobile data wait for the user's consent. */
@RunWith(RobolectricTestRunner.class)
public class LDMobileUtilsTest {

    @Test
    public void queuedUploadsPauseOnMobileDataUntilTheUserContinues() throws Exception {
        String uid = CloudTestUser.signIn("13800000173");
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "pending");
        dir.mkdirs();
        Files.write(new File(dir, "pending.txt").toPath(), "left from the last run".getBytes());
        UploadFilesWorker.Companion.enqueue(app, new LDFileMgrUtil().getSubFiles(dir)); // queued, the looper not yet run
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities cellular = ShadowNetworkCapabilities.newInstance();
        shadowOf(cellular).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(cellular).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), cellular);
        ActivityController<MainHomeActivity> start = Robolectric.buildActivity(MainHomeActivity.class).create();
        assertTrue(UploadFilesWorker.Companion.queryAllUploadFileInfoQueue(app).isEmpty()); // paused
        MainHomeActivity home = start.start().resume().visible().get();
        ShadowLooper.idleMainLooper();
        CloudDiskHelper.initCloudDisk();
        SelectDialog ask = (SelectDialog) home.getSupportFragmentManager().findFragmentByTag(home.getString(R.string.drive_app_name));
        ask.requireView().findViewById(R.id.btn_right).performClick(); // continue uploading
        CloudTestUser.until(() -> !DriveArea.files(uid).isEmpty());
        assertEquals("pending.txt", DriveArea.files(uid).get(0).get("appName"));
    }
}
