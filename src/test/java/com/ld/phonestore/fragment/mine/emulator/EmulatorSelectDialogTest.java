package com.ld.phonestore.fragment.mine.emulator;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.phonestore.R;
import com.ld.phonestore.activity.SyncActivity;
import com.ld.phonestore.activity.SyncActivityTest;
import com.ld.phonestore.network.ApiManager;
import com.ld.phonestore.network.entry.SaveUpLoadPkgBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Sync an uploaded app to emulators: the record's sync button opens the emulator choice, confirming syncs the ticked ones. */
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
}
