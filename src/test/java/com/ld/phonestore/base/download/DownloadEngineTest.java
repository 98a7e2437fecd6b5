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
import com.ld.game.utils.ApplicationUtils;
import com.ld.game.utils.FileUtils;
import com.ld.phonestore.base.download.bean.TasksManagerModel;
import com.ld.phonestore.game.activity.GameManagerActivity;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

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
     * engine's singletons afresh and run the app's download start step again, as a new process would.
     */
    public static void newProcess() throws ReflectiveOperationException {
        for (Object[] field : new Object[][]{{DownloadMgr.class, "instance", null}, {SqliteDBMgr.class, "instance", null},
                {com.ld.phonestore.base.download.install.ApkManager.class, "mInstance", null}}) {
            java.lang.reflect.Field f = ((Class<?>) field[0]).getDeclaredField((String) field[1]);
            f.setAccessible(true);
            f.set(null, field[2]);
        }
        // the download library batches its callbacks with delayed main-thread messages; a message Robolectric drops
        // at the end of a test would hold back every later callback, so they go out at once
        FileDownloader.disableAvoidDropFrame();
        com.ld.phonestore.startup.mainthread.DownLoadTask.initDownLoad();
    }

    @Before
    public void setUp() throws Exception {
        newProcess();
        app = RuntimeEnvironment.getApplication();
        onNetwork(app, ConnectivityManager.TYPE_WIFI, NetworkCapabilities.TRANSPORT_WIFI);
        Robolectric.buildActivity(GameManagerActivity.class).setup();
    }

    /** The device: the app in front, storage mounted with free space, network Wi-Fi or mobile data; normal permissions granted as on a device. */
    public static void onNetwork(Application app, int type, int transport) {
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(app.getFilesDir(), 1 << 20, 1 << 19, 1 << 19);
        android.app.ActivityManager.RunningAppProcessInfo process = new android.app.ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), null);
        process.importance = android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf(app.getSystemService(android.app.ActivityManager.class)).setProcesses(java.util.List.of(process));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
                true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(transport);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Runs the main looper (its clock along with the real one) while the download threads work, up to 15 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(25, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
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

    /** The app's own disconnect, so the next test's application binds its own download service. */
    @After
    public void disconnect() {
        com.ld.phonestore.base.download.DownloadMgr.getInstance().disConnect();
    }

    @Test
    public void downloadIsStoredRecordedAndInstalled() throws Exception {
        String pkg = "com.example.tinyfarm";
        // as the download buttons call it: the last argument is the list (menu) the game was found in
        DownloadMgr.getInstance().addTask(false, url(pkg), "Tiny Farm", "", pkg, 36_000_000L, "", "", 1005, 40059);
        waitFor(() -> state(pkg) == SqliteDBMgr.Status_Completed);
        // it is kept as the task's list, not as an upload to report (a sync download's upload id)
        assertEquals(40059, SqliteDBMgr.getInstance().getTaskModelByPackage(pkg).getFid());
        assertEquals(0, SqliteDBMgr.getInstance().getTaskModelByPackage(pkg).getNeedReport());

        File apk = new File(SqliteDBMgr.getInstance().getTaskModelByPackage(pkg).getPath());
        assertEquals(FileUtils.getAppDownloadPath() + pkg + ".apk", apk.getPath());
        // the engine's service thread may outlive the completed callback by a moment (a device installs much later)
        waitFor(() -> !com.liulishuo.filedownloader.FileDownloadServiceProxy.getImpl().isDownloading(url(pkg), apk.getPath()));
        assertApkOf(pkg, apk);
        assertEquals(ApplicationUtils.getGameModelInterface().getGameChannel(), ChannelReader.readChannel(apk));

        // handed to the platform's installer through the app's file provider
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(app.getPackageName() + ".apkfileprovider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/apk/" + pkg + ".apk"));
        // and only once
        assertNull(shadowOf(app).getNextStartedActivity());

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
    public void eventsPostedTogetherAllReachTheButtons() {
        java.util.List<String> seen = new java.util.ArrayList<>();
        DownloadMgr.getInstance().mTaskData.observeForever(info -> seen.add(info.packageName));
        // two packages installed one after the other, reported before the main thread runs
        DownloadMgr.getInstance().postData("com.example.tinyfarm");
        DownloadMgr.getInstance().postData("com.example.wordquest");
        ShadowLooper.idleMainLooper();
        assertEquals(java.util.List.of("com.example.tinyfarm", "com.example.wordquest"), seen);
    }

}
