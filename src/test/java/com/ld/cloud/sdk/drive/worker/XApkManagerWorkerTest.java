package com.ld.cloud.sdk.drive.worker;


import com.ld.cloud.CloudTestUser;
import com.ld.cloud.sdk.drive.utils.LDXapkUtils;
import com.ld.phonestore.activity.MainHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertTrue;

/** At start the app drops .xapk archives kept longer than free space allows (at most 30 days). */
@RunWith(RobolectricTestRunner.class)
public class XApkManagerWorkerTest {

    private static File file(String name, long ageDays) throws Exception {
        File f = new File(LDXapkUtils.getXapkPath(RuntimeEnvironment.getApplication()), name);
        Files.write(f.toPath(), new byte[16]);
        f.setLastModified(System.currentTimeMillis() - ageDays * 24 * 3600 * 1000);
        return f;
    }

    @Test
    public void startDeletesOnlyStaleXapkArchives() throws Exception {
        CloudTestUser.agreed();
        File stale = file("old.xapk", 40);
        File fresh = file("new.xapk", 0);
        File other = file("old.apk", 40);
        Robolectric.buildActivity(MainHomeActivity.class).setup();
        CloudTestUser.until(() -> !stale.exists());
        assertTrue(fresh.exists() && other.exists());
    }
}
