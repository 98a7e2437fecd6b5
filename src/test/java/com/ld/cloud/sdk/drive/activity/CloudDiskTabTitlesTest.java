package com.ld.cloud.sdk.drive.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ld.cloud.CloudTestUser;
import com.ld.cloud.R;
import com.ld.cloud.manager.CloudDiskHelper;
import com.ld.phonestore.activity.MainHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The cloud disk's tabs carry their Chinese titles (not resource-name placeholders). */
@RunWith(RobolectricTestRunner.class)
public class CloudDiskTabTitlesTest {

    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void tabsShowAllDocumentsPicturesApps() {
        CloudTestUser.signIn("13800000471");
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        CloudDiskHelper.initCloudDisk();
        CloudDiskActivity disk = Robolectric.buildActivity(CloudDiskActivity.class, new Intent(home, CloudDiskActivity.class)).setup().get();
        List<String> shown = new ArrayList<>();
        CloudTestUser.until(() -> { shown.clear(); texts(disk.findViewById(R.id.yun_upload_tab), shown); return shown.size() >= 4; });
        assertEquals(List.of("全部", "文件", "图片", "应用"), shown);
    }
}
