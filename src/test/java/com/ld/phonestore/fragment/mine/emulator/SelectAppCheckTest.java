package com.ld.phonestore.fragment.mine.emulator;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.game.widget.BlueDownloadButtonTest;
import com.ld.phonestore.R;
import com.ld.phonestore.activity.FragmentContainerActivity;
import com.ld.phonestore.activity.SyncActivity;
import com.ld.phonestore.activity.SyncActivityTest;
import com.ld.phonestore.base.download.ApkInfo;
import com.ld.phonestore.base.download.DownloadEngineTest;
import com.ld.phonestore.base.download.DownloadMgr;
import com.ld.phonestore.base.download.SqliteDBMgr;
import com.ld.phonestore.base.download.FileExplorer;
import com.ld.phonestore.dialog.SafetyTipsDialog;
import com.ld.phonestore.fragment.mine.emulator.download.SyncManager;
import com.ld.sdk.account.AccountApiImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.SyncArea;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Page 5100: picked apps go through the package check and on to the running sync page, which uploads them; a repackaged
 * copy of a store game is shown in the safety tips, and confirming them keeps it out of the upload.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectAppCheckTest {

    /** Each test starts as a new process would: the app's package scan begins afresh (Robolectric keeps static fields). */
    @Before
    public void newProcess() throws ReflectiveOperationException {
        java.lang.reflect.Field scanned = FileExplorer.class.getDeclaredField("isInit");
        scanned.setAccessible(true);
        scanned.set(null, false);
        FileExplorer.apkInfoList.clear();
    }

    /** Installs an app whose package file (of the given size, filled with one byte; the page lists those over 1 MB) lies in the cache directory. */
    private static File install(String pkg, String label, int size) throws Exception {
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), pkg + ".apk");
        try (RandomAccessFile f = new RandomAccessFile(apk, "rw")) {
            byte[] bytes = new byte[size];
            Arrays.fill(bytes, (byte) label.length());
            f.write(bytes);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = 12;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        return apk;
    }

    /** Opens page 5100 from the given screen and taps the rows of the labels, then the sync button. */
    private static FragmentContainerActivity pickAndSync(Activity from, String... labels) throws Exception {
        Intent page = shadowOf(from).getNextStartedActivity();
        assertEquals(FragmentContainerActivity.class.getName(), page.getComponent().getClassName());
        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class, page).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        for (String label : labels) {
            View[] row = new View[1];
            SyncActivityTest.until(() -> {
                for (int i = 0; i < rv.getChildCount(); i++) {
                    View item = rv.getChildAt(i).findViewById(R.id.item);
                    if (item != null && hasText(item, label)) row[0] = item;
                }
                return row[0] != null;
            });
            row[0].performClick();
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.synchronous_fl).getVisibility());
        activity.findViewById(R.id.synchronous_btn).performClick();
        return activity;
    }

    /** Signs in, installs a repackaged copy of a store game, picks it on page 5100 and syncs: the safety tips show. */
    private static FragmentContainerActivity syncRepackagedGame(String phone) throws Exception {
        SyncActivityTest.signIn(phone);
        install("com.example.starknights.mod", "Star Knights Mod", 1_200_000);
        Activity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentContainerActivity.jumpPage(from, 5100);
        FragmentContainerActivity activity = pickAndSync(from, "Star Knights Mod");
        SyncActivityTest.until(() -> ShadowDialog.getLatestDialog() instanceof SafetyTipsDialog && ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    /**
     * From the sync page's intro: two apps and a repackaged copy of a store game picked on page 5100; after the safety
     * tips' 同步正版 the two go back to the sync page still open (its launch mode makes the system hand them to that
     * instance), which uploads both and lists them as uploaded. Back, and the sync screen again: the records list their
     * sizes; the phone tab lists only the two apps the emulator sent, one tapped and one downloaded on the emulator's
     * new push; once both are installed both rows read 启动.
     */
    @Test
    public void pickedAppsReachTheOpenSyncPageAndAreUploaded() throws Exception {
        DownloadEngineTest.newProcess();
        Application app = RuntimeEnvironment.getApplication();
        DownloadEngineTest.onNetwork(app, ConnectivityManager.TYPE_WIFI, NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SyncActivityTest.signIn("13800000093");
        File notes = install("com.example.notes", "Quick Notes", 1_100_000);
        File map = install("com.example.citymap", "City Map", 1_300_000);
        install("com.example.starknights.mod", "Star Knights Mod", 1_200_000);
        ActivityController<SyncActivity> sync = Robolectric.buildActivity(SyncActivity.class).setup();
        View[] upload = new View[1];
        SyncActivityTest.until(() -> {
            for (Fragment f : sync.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof EmulatorSyncFragment && f.getView() != null) upload[0] = f.getView().findViewById(R.id.sync_btn);
            }
            return upload[0] != null;
        });
        upload[0].performClick();
        FragmentContainerActivity picker = pickAndSync(sync.get(), "Quick Notes", "City Map", "Star Knights Mod");
        SyncActivityTest.until(() -> ShadowDialog.getLatestDialog() instanceof SafetyTipsDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv).performClick();

        SyncActivityTest.until(() -> shadowOf(picker).peekNextStartedActivity() != null);
        Intent back = shadowOf(picker).getNextStartedActivity();
        assertEquals(SyncActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(2, ((List<?>) back.getSerializableExtra("apk_info_list")).size());
        assertTrue(picker.isFinishing());
        ActivityInfo declared = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(back.getComponent(), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, declared.launchMode);
        sync.newIntent(back);

        SyncActivityTest.until(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            View page = sync.get().findViewById(R.id.rv_finish);
            return page != null && page.isShown() && hasText(page, "Quick Notes") && hasText(page, "City Map");
        });
        assertArrayEquals(Files.readAllBytes(notes.toPath()), stored("com.example.notes.apk"));
        assertArrayEquals(Files.readAllBytes(map.toPath()), stored("com.example.citymap.apk"));

        // the emulator sends an app to the phone; the user goes back and opens the sync screen again
        String uid = AccountApiImpl.getInstance().getUserId();
        SyncArea.emulatorSendsToPhone(uid, "Sky Tool", "com.example.skytool", new byte[4096]);
        sync.get().findViewById(R.id.image_back).performClick();
        assertTrue(sync.get().isFinishing());
        SyncActivity again = Robolectric.buildActivity(SyncActivity.class).setup().get();
        SyncActivityTest.until(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            View page = again.findViewById(R.id.rv_finish);
            return page != null && page.isShown() && hasText(page, "Quick Notes") && hasText(page, "1.05MB");
        });
        BlueDownloadButtonTest.find(again.findViewById(R.id.magic_indicator), TextView.class, "模拟器同步到手机").performClick();
        RecyclerView[] phone = new RecyclerView[1];
        SyncActivityTest.until(() -> {
            for (Fragment f : again.getSupportFragmentManager().getFragments()) {
                if (f instanceof PhoneSyncFragment && f.getView() != null) phone[0] = f.getView().findViewById(R.id.rv);
            }
            return phone[0] != null && hasText(phone[0], "Sky Tool");
        });
        row(phone[0], "Sky Tool").findViewById(R.id.downloadBtn).performClick();
        // a second app arrives while the sync screen is in front: the app's poll of the emulator's pushes refreshes the
        // list, which downloads the new app
        ActivityManager.RecentTaskInfo top = new ActivityManager.RecentTaskInfo();
        top.topActivity = new ComponentName(app, SyncActivity.class);
        top.isRunning = true;
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        shadowOf(task).setTaskInfo(top);
        shadowOf(app.getSystemService(ActivityManager.class)).setAppTasks(List.of(task));
        SyncArea.emulatorSendsToPhone(uid, "Moon Pad", "com.example.moonpad", new byte[8192]);
        SyncManager.getInstance().startPolling();
        DownloadEngineTest.waitFor(() -> SqliteDBMgr.getInstance().isDownloadComplete("com.example.skytool")
                && SqliteDBMgr.getInstance().isDownloadComplete("com.example.moonpad"));
        // the user installs the downloaded one first, then the tapped one
        for (String pkg : new String[]{"com.example.moonpad", "com.example.skytool"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
            app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:" + pkg)));
            SyncActivityTest.until(() -> !SqliteDBMgr.getInstance().isDownloadTask(pkg));
        }
        for (String label : new String[]{"Sky Tool", "Moon Pad"}) {
            TextView button = row(phone[0], label).findViewById(R.id.downloadBtn);
            SyncActivityTest.until(() -> "启动".contentEquals(button.getText()));
        }
        assertEquals(2, phone[0].getChildCount() - 1);
        SyncManager.getInstance().stopPolling();
        DownloadMgr.getInstance().disConnect();
    }

    private static View row(RecyclerView rv, String label) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (hasText(rv.getChildAt(i), label)) return rv.getChildAt(i);
        }
        return null;
    }

    /** The bytes the object storage holds under a key ending in the file name. */
    private static byte[] stored(String fileName) {
        for (java.util.Map.Entry<String, byte[]> e : SyncArea.OBJECTS.entrySet()) {
            if (e.getKey().endsWith("/" + fileName)) return e.getValue();
        }
        return null;
    }

    @Test
    public void aRepackagedStoreGameIsFlaggedBeforeUpload() throws Exception {
        syncRepackagedGame("13800000091");
        SafetyTipsDialog tips = (SafetyTipsDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, tips.getCheckInfoList().size());
        ApkInfo flagged = tips.getCheckInfoList().get(0);
        assertEquals("com.example.starknights.mod", flagged.packageName);
        assertTrue(flagged.checkInfo.isIntercept());
        assertEquals("Star Knights", flagged.checkInfo.getInterceptGameName());
    }

    /** Confirming the safety tips keeps the repackaged app out of the upload; the sync page opens without it. */
    @Test
    public void confirmKeepsTheFlaggedAppOutOfTheUpload() throws Exception {
        FragmentContainerActivity activity = syncRepackagedGame("13800000092");
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv).performClick();
        SyncActivityTest.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SyncActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, ((List<?>) next.getSerializableExtra("apk_info_list")).size());
        assertTrue(activity.isFinishing());
    }

    private static boolean hasText(View v, String text) {
        if (v instanceof android.widget.TextView) return text.contentEquals(((android.widget.TextView) v).getText());
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (hasText(g.getChildAt(i), text)) return true;
        }
        return false;
    }
}
