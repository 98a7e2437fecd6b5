package com.ld.phonestore.fragment.mine.emulator;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.phonestore.R;
import com.ld.phonestore.activity.FragmentContainerActivity;
import com.ld.phonestore.activity.SyncActivityTest;
import com.ld.phonestore.base.download.ApkInfo;
import com.ld.phonestore.dialog.SafetyTipsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Page 5100: a picked app goes through the package check; a repackaged copy of a store game is shown in the safety tips. */
@RunWith(RobolectricTestRunner.class)
public class SelectAppCheckTest {

    @Test
    public void aRepackagedStoreGameIsFlaggedBeforeUpload() throws Exception {
        SyncActivityTest.signIn("13800000091");
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "starknights-mod.apk");
        try (RandomAccessFile f = new RandomAccessFile(apk, "rw")) {
            f.setLength(1_200_000);
        }
        PackageInfo mod = new PackageInfo();
        mod.packageName = "com.example.starknights.mod";
        mod.versionCode = 12;
        mod.applicationInfo = new ApplicationInfo();
        mod.applicationInfo.packageName = mod.packageName;
        mod.applicationInfo.sourceDir = apk.getPath();
        mod.applicationInfo.nonLocalizedLabel = "Star Knights Mod";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(mod);

        Activity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentContainerActivity.jumpPage(from, 5100);
        Intent page = shadowOf(from).getNextStartedActivity();
        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class, page).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        View[] row = new View[1];
        SyncActivityTest.until(() -> {
            for (int i = 0; i < rv.getChildCount(); i++) {
                View item = rv.getChildAt(i).findViewById(R.id.item);
                if (item != null && hasText(item, "Star Knights Mod")) row[0] = item;
            }
            return row[0] != null;
        });
        row[0].performClick();
        View sync = activity.findViewById(R.id.synchronous_btn);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.synchronous_fl).getVisibility());
        sync.performClick();

        SyncActivityTest.until(() -> ShadowDialog.getLatestDialog() instanceof SafetyTipsDialog && ShadowDialog.getLatestDialog().isShowing());
        SafetyTipsDialog tips = (SafetyTipsDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, tips.getCheckInfoList().size());
        ApkInfo flagged = tips.getCheckInfoList().get(0);
        assertEquals("com.example.starknights.mod", flagged.packageName);
        assertTrue(flagged.checkInfo.isIntercept());
        assertEquals("Star Knights", flagged.checkInfo.getInterceptGameName());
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
