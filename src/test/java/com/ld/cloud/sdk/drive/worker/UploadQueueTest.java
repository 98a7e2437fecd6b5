package com.ld.cloud.sdk.drive.worker;

import android.app.Application;
import android.content.Intent;

import com.ld.cloud.CloudTestUser;
import com.ld.cloud.manager.CloudDiskHelper;
import com.ld.cloud.sdk.base.bean.UploadFileInfo;
import com.ld.cloud.sdk.drive.activity.TransmissionActivity;
import com.ld.cloud.sdk.drive.utils.LDFileMgrUtil;
import com.ld.phonestore.R;
import com.ld.phonestore.activity.FragmentContainerActivity;
import com.ld.phonestore.activity.MainHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import backend.DriveArea;
import backend.SyncArea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The upload queue behind the transfer list: signing out cancels it; a file of several OBS parts arrives whole. */
@RunWith(RobolectricTestRunner.class)
public class UploadQueueTest {

    /** The files of one folder as the upload-file tab lists them. */
    private static ArrayList<UploadFileInfo> picked(String folder, String name, byte[] content) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), folder);
        dir.mkdirs();
        Files.write(new File(dir, name).toPath(), content);
        return new ArrayList<>(new LDFileMgrUtil().getSubFiles(dir));
    }

    @Test
    public void signingOutCancelsTheQueuedUploadAndClosesTheTransferList() throws Exception {
        String uid = CloudTestUser.signIn("13800000171");
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainHomeActivity.class).setup();
        CloudDiskHelper.initCloudDisk();
        FragmentContainerActivity account = Robolectric.buildActivity(FragmentContainerActivity.class,
                new Intent(app, FragmentContainerActivity.class).putExtra("page", 10)).setup().get();
        ShadowLooper.idleMainLooper();
        TransmissionActivity.Companion.startTransmissionActivity(account, picked("queued", "queued.txt", "queued".getBytes()));
        // created, the looper not yet run: the worker has not started, the file waits in the queue
        TransmissionActivity transfer = Robolectric.buildActivity(TransmissionActivity.class,
                shadowOf(account).getNextStartedActivity()).create().get();
        assertEquals(1, UploadFilesWorker.Companion.queryAllUploadFileInfoQueue(app).size());
        account.findViewById(R.id.exit_login).performClick();
        assertTrue(UploadFilesWorker.Companion.queryAllUploadFileInfoQueue(app).isEmpty());
        CloudTestUser.until(transfer::isFinishing);
        assertTrue(DriveArea.files(uid).isEmpty());
    }

    @Test
    public void fileOverOnePartIsStoredWhole() throws Exception {
        String uid = CloudTestUser.signIn("13800000172");
        byte[] data = new byte[10 * 1024 * 1024 + 4096]; // the uploader's parts are 10 MB
        new Random(17).nextBytes(data);
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        CloudDiskHelper.initCloudDisk();
        TransmissionActivity.Companion.startTransmissionActivity(home, picked("big", "big.bin", data));
        Robolectric.buildActivity(TransmissionActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        CloudTestUser.until(() -> !DriveArea.files(uid).isEmpty());
        assertTrue(SyncArea.OBJECTS.entrySet().stream().anyMatch(e -> e.getKey().endsWith("/big.bin") && Arrays.equals(data, e.getValue())));
    }
}
