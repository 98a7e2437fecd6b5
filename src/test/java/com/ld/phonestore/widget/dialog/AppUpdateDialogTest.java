package com.ld.phonestore.widget.dialog;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.TextView;

import com.ld.game.utils.FileUtils;
import com.ld.phonestore.AgreedStart;
import com.ld.phonestore.R;
import com.ld.phonestore.base.download.DownloadEngineTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static com.ld.phonestore.base.download.DownloadEngineTest.assertApkOf;
import static com.ld.phonestore.base.download.DownloadEngineTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** App self-update: the main screen offers the backend's newer version; "update" downloads it and opens the installer. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateDialogTest extends AgreedStart {

    private static AppUpdateDialog shown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AppUpdateDialog && dialog.isShowing()) {
                return (AppUpdateDialog) dialog;
            }
        }
        return null;
    }

    /** A new process on Wi-Fi starts from the launcher and waits for the update offer. */
    static AppUpdateDialog offeredOnWifi() throws Exception {
        DownloadEngineTest.newProcess();
        DownloadEngineTest.onNetwork(RuntimeEnvironment.getApplication(), ConnectivityManager.TYPE_WIFI, NetworkCapabilities.TRANSPORT_WIFI);
        startFromLauncher();
        waitFor(() -> shown() != null);
        return shown();
    }

    @After
    public void disconnect() {
        com.ld.phonestore.base.download.DownloadMgr.getInstance().disConnect();
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppUpdateDialog dialog = offeredOnWifi();
        assertTrue(((TextView) dialog.findViewById(R.id.version_hint)).getText().toString().startsWith("新版本: V1.1"));

        dialog.findViewById(R.id.update_btn).performClick();
        waitFor(() -> !dialog.isShowing());
        assertApkOf("com.ld.phonestore-2", new File(FileUtils.getAppUpdatePath() + "update.apk"));
        Intent install = null;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(next.getAction())) {
                install = next;
            }
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("update/update.apk"));
        assertFalse(dialog.isShowing());
    }
}
