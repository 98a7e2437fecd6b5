package com.ld.phonestore.fragment.mine.emulator;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.phonestore.R;
import com.ld.phonestore.activity.FragmentContainerActivity;
import com.ld.phonestore.activity.SyncActivity;
import com.ld.phonestore.activity.SyncActivityTest;
import com.ld.phonestore.network.ApiManager;
import com.ld.phonestore.network.entry.MnqSyncAndRecord;
import com.ld.phonestore.network.entry.SaveUpLoadPkgBody;
import com.ld.phonestore.ui.model.UpLoadApkModel;
import com.ld.phonestore.ui.model.UpLoadAppInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sync an uploaded app to emulators: the record's sync button opens the emulator choice, confirming syncs the ticked
 * ones; page 5000 is the same choice as a page.
 */
@RunWith(RobolectricTestRunner.class)
public class EmulatorSelectDialogTest {

    private static <T extends Fragment> T find(Iterable<Fragment> fragments, Class<T> cls) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f) && f.getView() != null) return cls.cast(f);
            T inner = find(f.getChildFragmentManager().getFragments(), cls);
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void theTickedEmulatorsAreSyncedAndShowTheirState() throws Exception {
        SyncActivityTest.signIn("13800000081");
        boolean[] saved = new boolean[1];
        ApiManager.getInstance().saveUpLoadPackageInfo(null, new SaveUpLoadPkgBody[]{new SaveUpLoadPkgBody("Atlas", "com.example.atlas",
                "4096", "ldq-sync-apps", null, null, "", "md5-atlas", "http://127.0.0.1/atlas.apk",
                null, null, null, null, null, null, null, null, null, null, null)}, data -> saved[0] = data != null);
        SyncActivityTest.until(() -> saved[0]);

        SyncActivity activity = Robolectric.buildActivity(SyncActivity.class).setup().get();
        SyncActivityTest.until(() -> {
            EmulatorSyncRecordFragment records = find(activity.getSupportFragmentManager().getFragments(), EmulatorSyncRecordFragment.class);
            View sync = records == null ? null : records.getView().findViewById(R.id.btn_sync);
            return sync != null && sync.getVisibility() == View.VISIBLE;
        });
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // its buttons take no click in the first second after boot
        find(activity.getSupportFragmentManager().getFragments(), EmulatorSyncRecordFragment.class).getView()
                .findViewById(R.id.btn_sync).performClick();

        EmulatorSelectDialogFragment[] dialog = new EmulatorSelectDialogFragment[1];
        SyncActivityTest.until(() -> {
            dialog[0] = find(activity.getSupportFragmentManager().getFragments(), EmulatorSelectDialogFragment.class);
            return dialog[0] != null && ((RecyclerView) dialog[0].getView().findViewById(R.id.rv)).getChildCount() == 2;
        });
        RecyclerView rv = dialog[0].getView().findViewById(R.id.rv);
        View sure = dialog[0].getView().findViewById(R.id.sure_btn);
        assertFalse(sure.isEnabled());
        rv.getChildAt(0).findViewById(R.id.item_layout).performClick();
        rv.getChildAt(1).findViewById(R.id.item_layout).performClick();
        assertTrue(sure.isEnabled());
        assertEquals("取消", ((TextView) dialog[0].getView().findViewById(R.id.tv_select)).getText().toString());
        sure.performClick();

        // the online emulator is syncing, the offline one failed with its reason
        SyncActivityTest.until(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // lets the list lay out its changed rows
            return ((TextView) rv.getChildAt(0).findViewById(R.id.tv_status)).getText().toString().equals("Atlas同步中...")
                    && rv.getChildAt(1).findViewById(R.id.tv_status).getVisibility() == View.VISIBLE;
        });
        assertFalse(sure.isEnabled());
        dialog[0].dismiss();
    }
    /** Page 5000 with an uploaded app and the user's emulators: after confirming, each row shows its emulator's sync state. */
    @Test
    public void theEmulatorPageShowsTheSyncStateOfTheTickedEmulators() throws Exception {
        SyncActivityTest.signIn("13800000082");
        boolean[] saved = new boolean[1];
        ApiManager.getInstance().saveUpLoadPackageInfo(null, new SaveUpLoadPkgBody[]{new SaveUpLoadPkgBody("Atlas", "com.example.atlas",
                "4096", "ldq-sync-apps", null, null, "", "md5-atlas", "http://127.0.0.1/atlas.apk",
                null, null, null, null, null, null, null, null, null, null, null)}, data -> saved[0] = data != null);
        SyncActivityTest.until(() -> saved[0]);
        List<UpLoadAppInfoModel> uploaded = new ArrayList<>();
        ApiManager.getInstance().getUpLoadAppInfoList(null, data -> uploaded.addAll(data));
        SyncActivityTest.until(() -> !uploaded.isEmpty());
        List<MnqSyncAndRecord> emulators = new ArrayList<>();
        ApiManager.getInstance().getMnqAndSyncRecords(null, uploaded.get(0).id, data -> emulators.addAll(data));
        SyncActivityTest.until(() -> !emulators.isEmpty());

        Activity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EmulatorSelectFragment.Companion.jump(from, new UpLoadApkModel(true, null, "", UpLoadApkModel.UpLoadStatus.SUCCESS, uploaded.get(0)), emulators);
        FragmentContainerActivity page = Robolectric.buildActivity(FragmentContainerActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView rv = page.findViewById(R.id.rv);
        SyncActivityTest.until(() -> rv.getChildCount() == 2);
        rv.getChildAt(0).findViewById(R.id.item_layout).performClick();
        rv.getChildAt(1).findViewById(R.id.item_layout).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the confirm button takes no click in the first second after boot
        page.findViewById(R.id.sure_btn).performClick();

        SyncActivityTest.until(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return ((TextView) rv.getChildAt(0).findViewById(R.id.tv_status)).getText().toString().equals("Atlas同步中...")
                    && "模拟器不在线".contentEquals(((TextView) rv.getChildAt(1).findViewById(R.id.tv_status)).getText());
        });
        assertFalse(page.findViewById(R.id.sure_btn).isEnabled());
    }
}
