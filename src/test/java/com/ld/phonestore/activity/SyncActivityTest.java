package com.ld.phonestore.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.game.widget.BlueDownloadButtonTest;
import com.ld.phonestore.base.download.DownloadEngineTest;
import com.ld.phonestore.base.download.DownloadMgr;
import com.ld.phonestore.base.download.SqliteDBMgr;
import com.ld.phonestore.base.download.bean.TasksManagerModel;

import com.ld.phonestore.fragment.mine.emulator.EmulatorSyncFragment;
import com.ld.phonestore.fragment.mine.emulator.EmulatorSyncRecordFragment;
import com.ld.phonestore.fragment.mine.emulator.PhoneSyncFragment;
import com.ld.phonestore.network.ApiManager;
import com.ld.phonestore.network.entry.CreateSyncRecordDTO;
import com.ld.phonestore.network.entry.MnqSyncAndRecord;
import com.ld.phonestore.network.entry.SaveUpLoadPkgBody;
import com.ld.phonestore.network.entry.SyncAppReq;
import com.ld.phonestore.network.entry.SyncBean;
import com.ld.phonestore.ui.model.UpLoadAppInfoModel;
import com.ld.sdk.account.AccountApiImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.SyncArea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sync screen: page 0 is the intro or the record list, page 1 the apps the emulator sent (downloaded and reported); emulator sync records. */
@RunWith(RobolectricTestRunner.class)
public class SyncActivityTest {

    public static void signIn(String phone) {
        AccountApiImpl api = AccountApiImpl.getInstance();
        api.waitCode(phone, 1, (code, msg, extra) -> { });
        ShadowLooper.idleMainLooper();
        api.phoneLogin(phone, api.peekSentCode(phone), (code, msg, session) -> { });
        ShadowLooper.idleMainLooper();
    }

    /** Lets the main looper run until the backend's answers (on OkHttp's threads) have arrived. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static Fragment page(SyncActivity activity, Class<?> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f;
        }
        return null;
    }

    private static SaveUpLoadPkgBody record(String name, String pkg) {
        return new SaveUpLoadPkgBody(name, pkg, "2048", "ldq-sync-apps", null, null, "http://127.0.0.1/icon.png", "md5-" + pkg,
                "http://127.0.0.1/" + pkg + ".apk", null, null, null, null, null, null, null, null, null, null, null);
    }

    @Test
    public void pageZeroIsTheIntroWithoutRecordsAndTheRecordListOnceAnUploadIsRecorded() throws Exception {
        signIn("13800000021");
        SyncActivity first = Robolectric.buildActivity(SyncActivity.class).setup().get();
        until(() -> page(first, EmulatorSyncFragment.class) != null);

        boolean[] saved = new boolean[1];
        ApiManager.getInstance().saveUpLoadPackageInfo(null, new SaveUpLoadPkgBody[]{record("Note Pad", "com.example.notepad")},
                data -> saved[0] = data != null);
        until(() -> saved[0]);
        List<UpLoadAppInfoModel> listed = new ArrayList<>();
        ApiManager.getInstance().getUpLoadAppInfoList(null, data -> listed.addAll(data));
        until(() -> !listed.isEmpty());
        assertEquals("com.example.notepad", listed.get(0).appPackageName);
        assertEquals("2048", listed.get(0).appSize);

        SyncActivity second = Robolectric.buildActivity(SyncActivity.class).setup().get();
        until(() -> page(second, EmulatorSyncRecordFragment.class) != null);
    }

    private static SyncBean syncMessage() throws InterruptedException {
        SyncBean[] message = new SyncBean[1];
        ApiManager.getInstance().getSyncMsg(null, data -> message[0] = data);
        until(() -> message[0] != null);
        return message[0];
    }

    /** An app the emulator sent: listed on page 1, downloaded from its row and installed; then the emulator's prompt stops. */
    @Test
    public void phonePageDownloadsTheAppTheEmulatorSentAndItsPromptStopsOnceInstalled() throws Exception {
        DownloadEngineTest.newProcess();
        Application app = RuntimeEnvironment.getApplication();
        DownloadEngineTest.onNetwork(app, ConnectivityManager.TYPE_WIFI, NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn("13800000022");
        int syncId = SyncArea.emulatorSendsToPhone(AccountApiImpl.getInstance().getUserId(), "Sky Tool", "com.example.skytool", new byte[4096]);
        assertTrue(syncMessage().hasNew);

        SyncActivity activity = Robolectric.buildActivity(SyncActivity.class).setup().get();
        View tabs = activity.findViewById(com.ld.phonestore.R.id.magic_indicator);
        until(() -> page(activity, EmulatorSyncFragment.class) != null && BlueDownloadButtonTest.find(tabs, TextView.class, "模拟器同步到手机") != null);
        BlueDownloadButtonTest.find(tabs, TextView.class, "模拟器同步到手机").performClick();
        View[] row = new View[1];
        until(() -> {
            Fragment phone = page(activity, PhoneSyncFragment.class);
            RecyclerView rv = phone == null || phone.getView() == null ? null : phone.getView().findViewById(com.ld.phonestore.R.id.rv);
            for (int i = 0; rv != null && i < rv.getChildCount(); i++) {
                View name = rv.getChildAt(i).findViewById(com.ld.phonestore.R.id.tv_app_name);
                if (name != null && "Sky Tool".contentEquals(((TextView) name).getText())) row[0] = rv.getChildAt(i);
            }
            return row[0] != null;
        });
        row[0].findViewById(com.ld.phonestore.R.id.downloadBtn).performClick();
        // the finished download is reported and keeps the record's id for the install report
        DownloadEngineTest.waitFor(() -> {
            TasksManagerModel task = SqliteDBMgr.getInstance().getTaskModelByPackage("com.example.skytool");
            return task != null && task.getReportId() == syncId;
        });

        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.skytool";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.skytool")));
        ShadowLooper.idleMainLooper();
        assertFalse(syncMessage().hasNew);
        DownloadMgr.getInstance().disConnect();
    }

    @Test
    public void syncToEmulatorsMarksTheOnlineOneSyncingAndTheOfflineOneFailed() throws Exception {
        signIn("13800000023");
        int[] uploadId = new int[1];
        ApiManager.getInstance().saveUpLoadPackageInfo(null, new SaveUpLoadPkgBody[]{record("Map", "com.example.map")},
                data -> uploadId[0] = data.get(0).id);
        until(() -> uploadId[0] != 0);
        List<MnqSyncAndRecord> emulators = new ArrayList<>();
        ApiManager.getInstance().getMnqAndSyncRecords(null, uploadId[0], data -> emulators.addAll(data));
        until(() -> !emulators.isEmpty());
        assertEquals(0, emulators.get(0).status);
        List<SyncAppReq> targets = new ArrayList<>();
        for (MnqSyncAndRecord m : emulators) targets.add(new SyncAppReq(m.deviceId, m.mnqId, m.versionType));
        boolean[] sent = new boolean[1];
        ApiManager.getInstance().syncAppArray(null, new CreateSyncRecordDTO(targets, uploadId[0]), r -> sent[0] = true);
        until(() -> sent[0]);
        List<MnqSyncAndRecord> after = new ArrayList<>();
        ApiManager.getInstance().getMnqAndSyncRecords(null, uploadId[0], data -> after.addAll(data));
        until(() -> !after.isEmpty());
        assertEquals(Arrays.asList(1, 3), Arrays.asList(after.get(0).status, after.get(1).status));
        assertTrue(after.get(1).errorMsg.length() > 0);
    }
}
