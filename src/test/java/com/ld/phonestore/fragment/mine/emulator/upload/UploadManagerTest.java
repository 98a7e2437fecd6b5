package com.ld.phonestore.fragment.mine.emulator.upload;

import com.ld.commonlib.listener.IGetStsTokenListener;
import com.ld.commonlib.upload.UpLoadCloudStsInfo;
import com.ld.commonlib.upload.UpLoadStsInfo;
import com.ld.phonestore.activity.SyncActivityTest;
import com.ld.sdk.account.AccountApiImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import backend.SyncArea;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Uploads go with the STS keys of the backend to the object storage (OBS client on the Huawei cloud host setting). */
@RunWith(RobolectricTestRunner.class)
public class UploadManagerTest {

    private final Object[] result = new Object[2];

    private void upload(UploadManager manager, String uid, String path) throws Exception {
        UploadTaskInfo task = new UploadTaskInfo();
        task.taskId = "t" + path.hashCode();
        task.uploadFilePath = path;
        task.packageName = "com.example.notepad";
        manager.startUploadTask(uid, task, null, (url, icon, error, code) -> {
            result[0] = url;
            result[1] = code;
        });
        SyncActivityTest.until(() -> result[1] != null);
    }

    @Test
    public void anApkIsStoredUnderItsObjectUrlWithTheStsKeys() throws Exception {
        SyncActivityTest.signIn("13800000031");
        String uid = AccountApiImpl.getInstance().getUserId();
        Object[] sts = new Object[1];
        com.ld.phonestore.network.ApiManager.getInstance().getSts(null, new com.ld.phonestore.network.entry.OssBody(uid,
                AccountApiImpl.getInstance().getUserToken(), uid, "", "lduser-files", 1, "apk", 6666, 1001, "HuaweiCloud"), d -> sts[0] = d == null ? "null" : d);
        SyncActivityTest.until(() -> sts[0] != null);
        assertTrue(String.valueOf(sts[0]), sts[0] instanceof com.ld.phonestore.network.entry.StsBean);
        boolean[] keys = new boolean[1];
        UpLoadStsManager.INSTANCE.setIGetStsTokenListener(new IGetStsTokenListener() {
            @Override
            public void success() {
                keys[0] = true;
            }
        });
        SyncActivityTest.until(() -> keys[0] || !UpLoadStsInfo.isEmpty());

        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notepad.apk");
        byte[] bytes = new byte[300_000];
        Arrays.fill(bytes, (byte) 7);
        Files.write(apk.toPath(), bytes);
        UploadManager manager = new UploadManager();
        manager.init(RuntimeEnvironment.getApplication(), uid, list -> { });
        upload(manager, uid, apk.getPath());

        assertEquals(ICloudDrive.CODE_SUCCESS, result[1]);
        String url = java.net.URLDecoder.decode((String) result[0], "UTF-8");
        assertTrue(url, url.startsWith("http://127.0.0.1:") && url.endsWith("/notepad.apk"));
        String key = url.substring(url.indexOf('/', "http://".length()) + 1);
        assertArrayEquals(bytes, SyncArea.OBJECTS.get(key));
    }

    @Test
    public void aWaitingScreenHearsOnlyTheTokenItWaitedFor() throws Exception {
        SyncActivityTest.signIn("13800000032");
        int[] told = new int[2];
        UpLoadStsManager.INSTANCE.setIGetStsTokenListener(new IGetStsTokenListener() {
            @Override
            public void success() {
                told[0]++;
            }
        });
        SyncActivityTest.until(() -> told[0] > 0);
        UpLoadStsManager.INSTANCE.clearAll(); // signed out, as the account page does; signed in again
        UpLoadStsManager.INSTANCE.setIGetStsTokenListener(new IGetStsTokenListener() {
            @Override
            public void success() {
                told[1]++;
            }
        });
        SyncActivityTest.until(() -> told[1] > 0);
        assertEquals(1, told[0]);
    }

    @Test
    public void aCloudTokenListenerRegisteredAgainReplacesTheEarlierOne() throws Exception {
        SyncActivityTest.signIn("13800000033");
        int[] told = new int[2];
        UpLoadCloudStsManager.INSTANCE.setIGetStsTokenListener(new IGetStsTokenListener() {
            @Override
            public void success() {
                told[0]++;
            }
        });
        SyncActivityTest.until(() -> told[0] > 0);
        UpLoadCloudStsInfo.clear(); // the keys are gone, so the next registration fetches new ones
        UpLoadCloudStsManager.INSTANCE.setIGetStsTokenListener(new IGetStsTokenListener() {
            @Override
            public void success() {
                told[1]++;
            }
        });
        SyncActivityTest.until(() -> told[1] > 0);
        assertEquals(1, told[0]);
    }

    @Test
    public void aMissingFileFails() throws Exception {
        UploadManager manager = new UploadManager();
        manager.init(RuntimeEnvironment.getApplication(), "u1", list -> { });
        upload(manager, "u1", "/nonexistent/app.apk");
        assertEquals(ICloudDrive.CODE_FAIL, result[1]);
    }
}
