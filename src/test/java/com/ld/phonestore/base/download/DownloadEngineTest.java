package com.ld.phonestore.base.download;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;

import com.brinonex.channel.common.ChannelReader;
import com.ld.game.utils.FileUtils;
import com.ld.phonestore.base.download.bean.TasksManagerModel;
import com.ld.phonestore.game.activity.GameManagerActivity;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipFile;

import backend.BackendServer;
import backend.DownloadArea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The download engine: fetch from the backend, store, record in the task table, pause/resume, install. */
@RunWith(RobolectricTestRunner.class)
public class DownloadEngineTest {

    private Application app;

    /**
     * Robolectric keeps static fields across tests while each test gets a new application: start the
     * engine's singletons afresh, as a new process would (before the first activity).
     */
    public static void newProcess() throws ReflectiveOperationException {
        for (Object[] field : new Object[][]{{DownloadMgr.class, "instance", null}, {SqliteDBMgr.class, "instance", null},
                {com.ld.phonestore.base.download.install.ApkManager.class, "mInstance", null},
                {com.ld.game.utils.ApplicationUtils.class, "isInit", false}}) {
            java.lang.reflect.Field f = ((Class<?>) field[0]).getDeclaredField((String) field[1]);
            f.setAccessible(true);
            f.set(null, field[2]);
        }
    }

    @Before
    public void setUp() throws Exception {
        newProcess();
        app = RuntimeEnvironment.getApplication();
        onNetwork(app, ConnectivityManager.TYPE_WIFI, NetworkCapabilities.TRANSPORT_WIFI);
        // the first activity starts the engine (ApplicationUtils' lifecycle callbacks)
        Robolectric.buildActivity(GameManagerActivity.class).setup();
    }

    /** The device: storage mounted, network Wi-Fi or mobile data; normal permissions granted as on a device. */
    public static void onNetwork(Application app, int type, int transport) {
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
                true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(transport);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Runs the main looper while the download threads work, up to 15 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
        if (!done.getAsBoolean()) { // DEBUG
            System.out.println("DEBUG tasks=" + SqliteDBMgr.getInstance().getDbTaskModelList().size() + " ranges=" + DownloadArea.RANGES
                + " connected=" + FileDownloader.getImpl().isServiceConnected());
            for (TasksManagerModel m : SqliteDBMgr.getInstance().getDbTaskModelList()) System.out.println("DEBUG " + m.getPackageName() + " state=" + m.getDownloadState() + " fd=" + FileDownloader.getImpl().getStatus(m.getId(), m.getPath()) + " path=" + m.getPath());
        }
        assertTrue(done.getAsBoolean());
    }

    public static int state(String pkg) {
        TasksManagerModel model = SqliteDBMgr.getInstance().getTaskModelByPackage(pkg);
        return model == null ? -1 : model.getDownloadState();
    }

    private static String url(String pkg) {
        return BackendServer.base() + "download/" + pkg + ".apk";
    }

    /** The stored file is the backend's APK of the package. */
    public static void assertApkOf(String pkg, File apk) throws Exception {
        try (ZipFile zip = new ZipFile(apk)) {
            try (InputStream in = zip.getInputStream(zip.getEntry("AndroidManifest.txt"))) {
                assertEquals("package=" + pkg + "\n", new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            assertEquals(192 * 1024, zip.getEntry("assets/payload.bin").getSize());
        }
    }

    @Test
    public void downloadIsStoredRecordedAndInstalled() throws Exception {
        String pkg = "com.example.tinyfarm";
        DownloadMgr.getInstance().addTask(false, url(pkg), "Tiny Farm", "", pkg, 36_000_000L, "", "", 1005, 0);
        waitFor(() -> state(pkg) == SqliteDBMgr.Status_Completed);

        File apk = new File(SqliteDBMgr.getInstance().getTaskModelByPackage(pkg).getPath());
        assertEquals(FileUtils.getAppDownloadPath() + pkg + ".apk", apk.getPath());
        assertApkOf(pkg, apk);
        assertEquals("17800-17801", ChannelReader.readChannel(apk));

        // handed to the platform's installer through the app's file provider
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        try (InputStream in = app.getContentResolver().openInputStream(install.getData())) {
            assertEquals(apk.length(), in.readAllBytes().length);
        }

        // the device installs it: the install receiver ends the task and removes the file
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        ShadowLooper.idleMainLooper();
        assertNull(SqliteDBMgr.getInstance().getTaskModelByPackage(pkg));
        assertFalse(apk.exists());
    }

    @Test
    public void pausedDownloadResumesWhereItStopped() throws Exception {
        String pkg = "com.example.wordquest";
        String path = FileUtils.getAppDownloadPath() + pkg + ".apk";
        File temp = new File(path + ".temp");
        DownloadMgr.getInstance().addTask(false, url(pkg), "Word Quest", "", pkg, 22_000_000L, "", "", 1008, 0);
        waitFor(() -> temp.length() > 0);

        TasksManagerModel model = SqliteDBMgr.getInstance().getTaskModelByPackage(pkg);
        DownloadMgr.getInstance().pause(model.getId(), pkg);
        waitFor(() -> FileDownloader.getImpl().getStatus(model.getId(), path) == FileDownloadStatus.paused);
        assertEquals(SqliteDBMgr.Status_Pause, state(pkg));
        assertFalse(new File(path).exists());

        // continue: the same task asks the backend for the rest only
        DownloadMgr.getInstance().addTask(false, url(pkg), "Word Quest", "", pkg, 22_000_000L, "", "", 1008, 0);
        waitFor(() -> state(pkg) == SqliteDBMgr.Status_Completed);
        String range = DownloadArea.RANGES.get(DownloadArea.RANGES.size() - 1);
        assertTrue(range, range.startsWith("bytes="));
        assertNotEquals("bytes=0-", range);
        assertApkOf(pkg, new File(path));
    }

    @Test
    public void missingFileEndsInErrorWithoutInstall() throws Exception {
        String pkg = "com.example.nosuchgame";
        DownloadMgr.getInstance().addTask(false, BackendServer.base() + "download/" + pkg + ".bin", "None", "", pkg,
                1L, "", "", 0, 0);
        waitFor(() -> {
            TasksManagerModel m = SqliteDBMgr.getInstance().getTaskModelByPackage(pkg);
            return m != null && FileDownloader.getImpl().getStatus(m.getId(), m.getPath()) == FileDownloadStatus.error;
        });
        assertNotEquals(SqliteDBMgr.Status_Completed, state(pkg));
        assertEquals("下载链接出错，请联系客服处理", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(new File(FileUtils.getAppDownloadPath() + pkg + ".apk").exists());
    }
}
