package com.ld.phonestore.fragment.mine.emulator;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.phonestore.R;
import com.ld.phonestore.activity.FragmentContainerActivity;
import com.ld.phonestore.activity.SyncActivity;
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
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Page 5100: a picked app goes through the package check; a repackaged copy of a store game is shown in the safety tips, and confirming them keeps it out of the upload. */
@RunWith(RobolectricTestRunner.class)
public class SelectAppCheckTest {

    /** Signs in, installs a repackaged copy of a store game, picks it on page 5100 and syncs: the safety tips show. */
    private static FragmentContainerActivity syncRepackagedGame(String phone) throws Exception {
        SyncActivityTest.signIn(phone);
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
        assertEquals(View.VISIBLE, activity.findViewById(R.id.synchronous_fl).getVisibility());
        activity.findViewById(R.id.synchronous_btn).performClick();
        SyncActivityTest.until(() -> ShadowDialog.getLatestDialog() instanceof SafetyTipsDialog && ShadowDialog.getLatestDialog().isShowing());
        return activity;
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
