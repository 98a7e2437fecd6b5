package com.ld.cloud.manager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.cloud.CloudTestUser;
import com.ld.cloud.R;
import com.ld.cloud.fragment.CloudMainPageFragment;
import com.ld.phonestore.activity.MainHomeActivity;
import com.ld.phonestore.login.LoginManager;
import com.ld.phonestore.login.fragment.AccountManagerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.CloudArea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The module API: AppCloudManager's login/logout hooks reach LdCloudManager and the cloud page; backend errors reach the page. */
@RunWith(RobolectricTestRunner.class)
public class LdCloudManagerTest {

    @Test
    public void logoutClearsTheListAndTheNextUserSeesOnlyTheirDevices() {
        String first = CloudTestUser.signIn("13800000011");
        CloudArea.addDevice(first, 54, 30);
        CloudArea.addDevice(first, 32, 30);
        View page = CloudTestUser.openCloudTab(Robolectric.buildActivity(MainHomeActivity.class).setup().get()).requireView();
        RecyclerView rv = page.findViewById(R.id.rv);
        CloudTestUser.until(() -> LdCloudManager.INSTANCE.getYunPhoneList().size() == 2);

        AccountManagerFragment.logout();
        CloudTestUser.until(() -> LdCloudManager.INSTANCE.getYunPhoneList().isEmpty()
                && page.findViewById(R.id.unlogin_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.login_view).getVisibility());
        assertTrue(rv.getAdapter() == null || rv.getAdapter().getItemCount() == 0);

        // another user signs in (LoginRequester's success step) and claims the new-user trial device from the hint
        String second = CloudTestUser.signIn("13800000012");
        LoginManager.getInstance().updateUserInfo();
        CloudTestUser.until(() -> page.findViewById(R.id.new_user_hint_layout).isShown());
        CloudTestUser.tap(page.findViewById(R.id.new_user_hint_layout));
        CloudTestUser.until(() -> LdCloudManager.INSTANCE.getYunPhoneList().size() == 1);
        assertEquals(CloudArea.devices(second).get(0).get("deviceId"),
                LdCloudManager.INSTANCE.getYunPhoneList().get(0).deviceId);
    }
}
