package com.ld.phonestore.widget.dialog;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ld.phonestore.AgreedStart;
import com.ld.phonestore.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.LdqArea;

import static com.ld.phonestore.base.download.DownloadEngineTest.waitFor;
import static com.ld.phonestore.widget.dialog.AppUpdateDialogTest.offeredOnWifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A forced update (a class of its own: the download library keeps its state per JVM). */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateDialogForcedTest extends AgreedStart {

    @After
    public void disconnect() {
        com.ld.phonestore.base.download.DownloadMgr.getInstance().disConnect();
        LdqArea.updateMode = 1;
    }

    @Test
    public void aForcedUpdateStaysOpenAndItsInstallButtonInstallsTheDownloadedFile() throws Exception {
        LdqArea.updateMode = 2;
        Application app = RuntimeEnvironment.getApplication();
        AppUpdateDialog dialog = offeredOnWifi();
        TextView button = dialog.findViewById(R.id.update_btn);
        button.performClick();
        waitFor(() -> button.isShown() && "安装".contentEquals(button.getText()));
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the installer opened when the download completed; the user came back from it
        }

        button.performClick();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertTrue(install.getData().getPath().endsWith("update/update.apk"));
        assertEquals(View.GONE, dialog.findViewById(R.id.download_progress).getVisibility()); // no new download
        assertTrue(dialog.isShowing());
    }
}
