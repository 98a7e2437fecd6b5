package com.ld.phonestore.base.download;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.ld.game.utils.FileUtils;
import com.ld.phonestore.base.download.bean.TasksManagerModel;
import com.liulishuo.filedownloader.FileDownloadServiceProxy;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import backend.BackendServer;
import backend.DownloadArea;

import static com.ld.phonestore.base.download.DownloadEngineTest.assertApkOf;
import static com.ld.phonestore.base.download.DownloadEngineTest.state;
import static com.ld.phonestore.base.download.DownloadEngineTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Pause and continue, then download again (a class of its own: the download library keeps its state per JVM). */
@RunWith(RobolectricTestRunner.class)
public class DownloadPauseResumeTest {

    @After
    public void disconnect() {
        DownloadMgr.getInstance().disConnect();
    }

    @Test
    public void pausedDownloadResumesWhereItStopped() throws Exception {
        DownloadEngineTest.newProcess();
        DownloadEngineTest.onNetwork(RuntimeEnvironment.getApplication(), ConnectivityManager.TYPE_WIFI, NetworkCapabilities.TRANSPORT_WIFI);
        String pkg = "com.example.wordquest";
        String url = BackendServer.base() + "download/" + pkg + ".apk";
        String path = FileUtils.getAppDownloadPath() + pkg + ".apk";
        DownloadMgr.getInstance().addTask(false, url, "Word Quest", "", pkg, 22_000_000L, "", "", 1008, 0);
        TasksManagerModel model = SqliteDBMgr.getInstance().getTaskModelByPackage(pkg);
        // paused while running (the file takes ~1.2 s): the app has heard "connected" and the service has bytes
        for (int i = 0; i < 3000 && (FileDownloadServiceProxy.getImpl().getSofar(model.getId()) == 0
                || state(pkg) != SqliteDBMgr.Status_Downloading); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        assertTrue(FileDownloadServiceProxy.getImpl().getSofar(model.getId()) > 0);

        DownloadMgr.getInstance().pause(model.getId(), pkg);
        waitFor(() -> FileDownloader.getImpl().getStatus(model.getId(), path) == FileDownloadStatus.paused);
        assertEquals(SqliteDBMgr.Status_Pause, state(pkg));
        assertFalse(new File(path).exists());

        // continue: the same task asks the backend for the rest only
        DownloadMgr.getInstance().addTask(false, url, "Word Quest", "", pkg, 22_000_000L, "", "", 1008, 0);
        waitFor(() -> state(pkg) == SqliteDBMgr.Status_Completed);
        String range = DownloadArea.RANGES.get(DownloadArea.RANGES.size() - 1);
        assertTrue(range, range.startsWith("bytes="));
        assertNotEquals("bytes=0-", range);
        assertApkOf(pkg, new File(path));

        // download again: the stored file is dropped and fetched anew from the backend
        int requests = DownloadArea.RANGES.size();
        DownloadMgr.getInstance().restartTask(SqliteDBMgr.getInstance().getTaskModelByPackage(pkg), false, true);
        waitFor(() -> DownloadArea.RANGES.size() > requests && state(pkg) == SqliteDBMgr.Status_Completed);
        assertApkOf(pkg, new File(path));
    }
}
