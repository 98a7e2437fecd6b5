package com.ld.cloud.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.cloud.CloudTestUser;
import com.ld.cloud.R;
import com.ld.cloud.dialog.CloudInstallGameDialog;
import com.ld.cloud.fragment.CloudMainPageFragment;
import com.ld.phonestore.activity.MainHomeActivity;
import com.ld.sdk_api.LdCloudSdkApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.CloudArea;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Installing a game: the install sheet's game goes to the chosen devices the access check lets through. */
@RunWith(RobolectricTestRunner.class)
public class YunInstallSelectDeviceActivityTest {

    /** The user's devices an APK was installed on. */
    private static List<String> installedOn(String uid) {
        List<String> mine = new ArrayList<>();
        CloudArea.devices(uid).forEach(d -> mine.add(String.valueOf(d.get("deviceId"))));
        List<String> ids = new ArrayList<>();
        for (LdCloudSdkApi.Command c : LdCloudSdkApi.instance().getSentCommands()) {
            if (c.kind.equals(LdCloudSdkApi.TRANSFER_FILE_KEYNAME) && c.detail.endsWith(".apk (install)") && mine.contains(c.deviceId)) {
                ids.add(c.deviceId);
            }
        }
        return ids;
    }

    @Test
    public void sheetGameIsInstalledOnTheChosenDevicesThatAreNotExpired() {
        String uid = CloudTestUser.signIn("13800000013");
        CloudArea.addDevice(uid, 1, 30);
        CloudArea.addDevice(uid, 1, 0); // expired: listed, but the access check refuses it
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        CloudTestUser.until(() -> CloudMainPageFragment.Companion.getInstance() != null
                && CloudMainPageFragment.Companion.getInstance().getView() != null);
        CloudMainPageFragment page = CloudMainPageFragment.Companion.getInstance();
        page.installGame(0); // the list's menu: "install game", no device chosen yet
        View[] row = new View[1];
        CloudTestUser.until(() -> {
            for (Fragment f : page.getChildFragmentManager().getFragments()) {
                if (f instanceof CloudInstallGameDialog && f.getView() != null) {
                    row[0] = CloudTestUser.firstRow(f.getView().findViewById(R.id.rv));
                }
            }
            return row[0] != null;
        });
        row[0].findViewById(R.id.tv_install).performClick();
        YunInstallSelectDeviceActivity select = Robolectric.buildActivity(YunInstallSelectDeviceActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        CloudTestUser.until(() -> CloudTestUser.firstRow(select.findViewById(R.id.rcy_add)) != null);
        // the bottom bar's select-all (each row has a select_img of its own): both devices
        ((View) select.findViewById(R.id.sure).getParent()).findViewById(R.id.select_img).performClick();
        select.findViewById(R.id.sure).performClick();
        String valid = String.valueOf(CloudArea.devices(uid).get(0).get("deviceId"));
        CloudTestUser.until(() -> !installedOn(uid).isEmpty());
        assertEquals(List.of(valid), installedOn(uid));
        assertEquals("安装中(1)", ((TextView) select.findViewById(R.id.sure)).getText().toString());
    }
}
