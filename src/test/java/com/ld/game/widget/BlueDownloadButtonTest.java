package com.ld.game.widget;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.ld.game.Net;
import com.ld.gamemodel.R;
import com.ld.phonestore.base.download.DownloadEngineTest;
import com.ld.phonestore.base.download.SqliteDBMgr;
import com.ld.phonestore.game.activity.GameDetailsActivity;
import com.ld.phonestore.game.activity.GameManagerActivity;
import com.ld.phonestore.ui.login.PhoneLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import static com.ld.phonestore.base.download.DownloadEngineTest.assertApkOf;
import static com.ld.phonestore.base.download.DownloadEngineTest.onNetwork;
import static com.ld.phonestore.base.download.DownloadEngineTest.state;
import static com.ld.phonestore.base.download.DownloadEngineTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The download buttons: update on mobile data (the Wi-Fi question), progress to install; reserving needs sign-in. */
@RunWith(RobolectricTestRunner.class)
public class BlueDownloadButtonTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        DownloadEngineTest.newProcess();
        app = RuntimeEnvironment.getApplication();
    }

    public static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || root instanceof TextView
                && text.contentEquals(((TextView) root).getText()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @After
    public void disconnect() {
        com.ld.phonestore.base.download.DownloadMgr.getInstance().disConnect();
    }

    @Test
    public void updateOnMobileDataAsksThenDownloadsAndInstalls() throws Exception {
        onNetwork(app, ConnectivityManager.TYPE_MOBILE, NetworkCapabilities.TRANSPORT_CELLULAR);
        // an old version (code 1) of a catalogue game (code 52) is on the device
        String pkg = "com.example.tinyfarm";
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = 1;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        Activity page = Robolectric.buildActivity(GameManagerActivity.class).setup().get();
        shadowOf(app.getPackageManager()).installPackage(info);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        View root = page.getWindow().getDecorView();
        waitFor(() -> find(root, TabLayout.class, null) != null);
        find(root, TabLayout.class, null).getTabAt(1).select();
        waitFor(() -> find(root, Button.class, "更新") != null);
        find(root, Button.class, "更新").performClick();

        // mobile data: the app asks first; "继续下载" downloads now
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        String question = ((TextView) ask.findViewById(android.R.id.message)).getText().toString();
        assertTrue(question, question.startsWith("检测到当前为移动网络"));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> state(pkg) == SqliteDBMgr.Status_Completed);

        assertApkOf(pkg, new File(SqliteDBMgr.getInstance().getTaskModelByPackage(pkg).getPath()));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        waitFor(() -> find(root, Button.class, "安装") != null);
    }

    @Test
    public void aGameMarkedNotDownloadableIsNotDownloadedByItsDetailsAutoDownloadNorByATap() {
        // a web page's download link opens the details with auto download; the game is not downloadable (status 10)
        backend.GameArea.withdraw(1008);
        GameDetailsActivity.jumpDetailsAutoDownload(app, 1008, 888888);
        Activity details = Robolectric.buildActivity(GameDetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Net.settle();
        assertFalse("a download task was created", SqliteDBMgr.getInstance().isDownloadTask("com.example.wordquest"));
        Button label = details.findViewById(R.id.download_button).findViewById(R.id.downloadBtn);
        assertEquals("不可下载", label.getText().toString());

        label.performClick();
        Net.settle();
        assertFalse("a download task was created", SqliteDBMgr.getInstance().isDownloadTask("com.example.wordquest"));
    }

    @Test
    public void reservingNeedsSignInThenTheGameShowsReserved() {
        // a game not out yet (status 3) on its details page
        GameDetailsActivity.jumpDetailsActivity(app, 1004);
        Activity details = Robolectric.buildActivity(GameDetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Net.settle();
        Button label = details.findViewById(R.id.download_button).findViewById(R.id.downloadBtn);
        assertEquals("预约", label.getText().toString());

        label.performClick();
        Net.settle();
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("预约", label.getText().toString());

        Net.signIn("13800000004");
        label.performClick();
        Net.settle();
        assertEquals("已预约", label.getText().toString());
        assertFalse(label.isEnabled());
    }
}
