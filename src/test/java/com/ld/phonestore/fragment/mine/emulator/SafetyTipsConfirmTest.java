package com.ld.phonestore.fragment.mine.emulator;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.phonestore.R;
import com.ld.phonestore.activity.FragmentContainerActivity;
import com.ld.phonestore.activity.SyncActivity;
import com.ld.phonestore.dialog.SafetyTipsDialog;
import com.ld.sdk.account.AccountApiImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Page 5100: confirming the safety tips keeps the repackaged app out of the upload; its record is saved and the sync page opens without it. */
@RunWith(RobolectricTestRunner.class)
public class SafetyTipsConfirmTest {

    @Test
    public void confirmKeepsTheFlaggedAppOutOfTheUpload() throws Exception {
        AccountApiImpl api = AccountApiImpl.getInstance();
        api.waitCode("13800000092", 1, (code, msg, extra) -> { });
        ShadowLooper.idleMainLooper();
        api.phoneLogin("13800000092", api.peekSentCode("13800000092"), (code, msg, session) -> { });
        ShadowLooper.idleMainLooper();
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
        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        View[] row = new View[1];
        until(() -> {
            for (int i = 0; i < rv.getChildCount(); i++) {
                View item = rv.getChildAt(i).findViewById(R.id.item);
                if (item != null && hasText(item, "Star Knights Mod")) row[0] = item;
            }
            return row[0] != null;
        });
        row[0].performClick();
        activity.findViewById(R.id.synchronous_btn).performClick();
        until(() -> ShadowDialog.getLatestDialog() instanceof SafetyTipsDialog && ShadowDialog.getLatestDialog().isShowing());

        ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv).performClick();
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SyncActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, ((List<?>) next.getSerializableExtra("apk_info_list")).size());
        assertTrue(activity.isFinishing());
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static boolean hasText(View v, String text) {
        if (v instanceof TextView) return text.contentEquals(((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
