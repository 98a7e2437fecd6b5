package com.ld.phonestore.base.download;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.ld.game.utils.FileUtils;
import com.ld.phonestore.base.download.bean.TasksManagerModel;
import com.ld.phonestore.game.activity.GameManagerActivity;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import backend.BackendServer;

import static com.ld.phonestore.base.download.DownloadEngineTest.state;
import static com.ld.phonestore.base.download.DownloadEngineTest.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A file the backend doesn't have ends the task in error, with nothing stored or installed (own class: see DownloadPauseResumeTest). */
@RunWith(RobolectricTestRunner.class)
public class DownloadErrorTest {

    @After
    public void disconnect() {
        DownloadMgr.getInstance().disConnect();
    }

    @Test
    public void missingFileEndsInErrorWithoutInstall() throws Exception {
        DownloadEngineTest.newProcess();
        Application app = RuntimeEnvironment.getApplication();
        DownloadEngineTest.onNetwork(app, ConnectivityManager.TYPE_WIFI, NetworkCapabilities.TRANSPORT_WIFI);
        Robolectric.buildActivity(GameManagerActivity.class).setup();
        while (shadowOf(app).getNextStartedActivity() != null) { }
        String pkg = "com.example.nosuchgame";
        DownloadMgr.getInstance().addTask(false, BackendServer.base() + "download/" + pkg + ".bin", "None", "", pkg,
                1L, "", "", 0, 0);
        waitFor(() -> {
            TasksManagerModel m = SqliteDBMgr.getInstance().getTaskModelByPackage(pkg);
            return m != null && FileDownloader.getImpl().getStatus(m.getId(), m.getPath()) == FileDownloadStatus.error;
        });
        assertNotEquals(SqliteDBMgr.Status_Completed, state(pkg));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(new File(FileUtils.getAppDownloadPath() + pkg + ".apk").exists());
    }
}
