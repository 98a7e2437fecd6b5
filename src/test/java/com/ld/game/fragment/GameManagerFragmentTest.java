package com.ld.game.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.ld.gamemodel.R;
import com.ld.phonestore.activity.FragmentContainerActivity;
import com.ld.phonestore.base.download.DownloadEngineTest;
import com.ld.phonestore.base.download.DownloadMgr;
import com.ld.phonestore.base.download.SqliteDBMgr;
import com.ld.phonestore.base.download.receiver.NotificationBroadcastReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import backend.BackendServer;

import static com.ld.game.widget.BlueDownloadButtonTest.find;
import static com.ld.phonestore.base.download.DownloadEngineTest.onNetwork;
import static com.ld.phonestore.base.download.DownloadEngineTest.state;
import static com.ld.phonestore.base.download.DownloadEngineTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The download manager page (page 1600, opened from the download notification): a finished task is listed and deleted. */
@RunWith(RobolectricTestRunner.class)
public class GameManagerFragmentTest {

    @After
    public void disconnect() {
        DownloadMgr.getInstance().disConnect();
    }

    @Test
    public void finishedTaskIsListedAndDeleted() throws Exception {
        DownloadEngineTest.newProcess();
        Application app = RuntimeEnvironment.getApplication();
        onNetwork(app, ConnectivityManager.TYPE_WIFI, NetworkCapabilities.TRANSPORT_WIFI);
        String pkg = "com.example.puzzlegarden";
        DownloadMgr.getInstance().addTask(false, BackendServer.base() + "download/" + pkg + ".apk", "Puzzle Garden", "",
                pkg, 48_000_000L, "", "", 1002, 0);
        waitFor(() -> state(pkg) == SqliteDBMgr.Status_Completed);
        File apk = new File(SqliteDBMgr.getInstance().getTaskModelByPackage(pkg).getPath());

        // the notification's "open the download page" tap
        while (shadowOf(app).getNextStartedActivity() != null) { }
        app.sendBroadcast(new Intent(app, NotificationBroadcastReceiver.class).putExtra("gameid", -1123));
        ShadowLooper.idleMainLooper();
        Activity page = Robolectric.buildActivity(FragmentContainerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        waitFor(() -> find(root, TextView.class, "Puzzle Garden") != null);
        assertEquals(View.GONE, root.findViewById(R.id.bkEmptyView).getVisibility());
        assertEquals("安装", ((TextView) root.findViewById(R.id.downloadBtn)).getText().toString());

        root.findViewById(R.id.open_popwindow_img).performClick();
        ShadowLooper.idleMainLooper();
        View popup = WindowManagerGlobal.getInstance().getWindowViews().get(
                WindowManagerGlobal.getInstance().getWindowViews().size() - 1);
        find(popup, TextView.class, "删除下载").performClick();
        ShadowLooper.idleMainLooper();

        assertNull(SqliteDBMgr.getInstance().getTaskModelByPackage(pkg));
        assertFalse(apk.exists());
        assertEquals(View.VISIBLE, root.findViewById(R.id.bkEmptyView).getVisibility());
    }
}
