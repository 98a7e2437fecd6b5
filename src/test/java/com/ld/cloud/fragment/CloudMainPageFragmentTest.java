package com.ld.cloud.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.cloud.CloudTestUser;
import com.ld.cloud.R;
import com.ld.cloud.entity.YunPhone;
import com.ld.phonestore.activity.MainHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.CloudArea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The home tab's cloud-phone page lists the signed-in user's devices from the backend. */
@RunWith(RobolectricTestRunner.class)
public class CloudMainPageFragmentTest {

    @Test
    public void homeCloudTabListsTheUsersDevices() {
        String uid = CloudTestUser.signIn("13800000001");
        CloudArea.addDevice(uid, 1, 30);
        CloudArea.addDevice(uid, 2, 1);
        Robolectric.buildActivity(MainHomeActivity.class).setup();
        CloudTestUser.until(() -> CloudMainPageFragment.Companion.getInstance() != null
                && CloudMainPageFragment.Companion.getInstance().getView() != null);
        View page = CloudMainPageFragment.Companion.getInstance().getView();
        RecyclerView rv = page.findViewById(R.id.rv);
        CloudTestUser.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 2);
        assertEquals(2, com.ld.cloud.manager.LdCloudManager.INSTANCE.getYunPhoneList().size());
        YunPhone first = com.ld.cloud.manager.LdCloudManager.INSTANCE.getYunPhoneList().get(0);
        assertTrue(first.isRunning());
        assertEquals(30 * 24 * 60, first.remainTime);
        assertEquals("全部设备(2)", ((TextView) page.findViewById(R.id.dev_num)).getText().toString());
    }
}
