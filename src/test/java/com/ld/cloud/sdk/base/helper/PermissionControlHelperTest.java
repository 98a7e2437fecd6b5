package com.ld.cloud.sdk.base.helper;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.ld.cloud.CloudTestUser;
import com.ld.cloud.R;
import com.ld.cloud.manager.CloudDiskHelper;
import com.ld.cloud.sdk.drive.activity.YunUploadActivity;
import com.ld.phonestore.activity.MainHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opening the upload screen without the storage permission explains the request in a popup above the system prompt. */
@RunWith(RobolectricTestRunner.class)
public class PermissionControlHelperTest {

    @Test
    public void uploadWithoutStoragePermissionShowsTheExplainPopup() {
        CloudTestUser.signIn("13800000174");
        Robolectric.buildActivity(MainHomeActivity.class).setup();
        CloudDiskHelper.initCloudDisk();
        Robolectric.buildActivity(YunUploadActivity.class).setup();
        ShadowLooper.idleMainLooper();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        assertTrue(((TextView) popup.getContentView().findViewById(R.id.tv_title)).getText().toString().contains("存储空间"));
    }
}
