package com.ld.phonestore.network;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ld.cloud.CloudTestUser;
import com.ld.phonestore.R;
import com.ld.phonestore.widget.dialog.AppUpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The update check against the backend replacement, which holds version 1.1 (code 2) above the app's 1.0 (code 1). */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateMgrTest {

    @Test
    public void theUpdateCheckReportsTheNewerVersionTheBackendHolds() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppUpdateMgr.getInstance().checkUpdate(screen, screen, isUpdate -> { });
        CloudTestUser.until(() -> ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.version_hint)).getText().toString().startsWith("新版本: V1.1"));
    }

    @Test
    public void decliningRecordsTheDayAndTheNextAutomaticCheckStaysQuiet() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Boolean> answers = new ArrayList<>();
        AppUpdateMgr.getInstance().checkUpdate(screen, screen, answers::add);
        CloudTestUser.until(() -> ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.no_update_tv).performClick();
        CloudTestUser.until(() -> !answers.isEmpty());
        assertEquals(List.of(false), answers);
        assertFalse(first.isShowing());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE)
                .getLong("last_check_update", 0) > 0);

        AppUpdateMgr.getInstance().checkUpdate(screen, screen, answers::add);
        CloudTestUser.until(() -> answers.size() == 2);
        assertEquals(List.of(false, false), answers);
        assertTrue(ShadowDialog.getLatestDialog() == first);
    }
}
