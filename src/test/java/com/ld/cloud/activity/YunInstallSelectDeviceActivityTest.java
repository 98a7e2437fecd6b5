package com.ld.cloud.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.cloud.CloudTestUser;
import com.ld.cloud.R;
import com.ld.cloud.dialog.CloudInstallGameDialog;
import com.ld.cloud.fragment.CloudMainPageFragment;
import com.ld.cloud.pop.ChannelPopup;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Installing a game: the install sheet's game, in the channel picked, goes to the chosen devices the access check lets
 * through; each device's result reaches the screen; the sheet then lists the game as a recent one.
 */
@RunWith(RobolectricTestRunner.class)
public class YunInstallSelectDeviceActivityTest {

    /** The user's devices an APK was installed on, with the APK's url. */
    private static List<String> installedOn(String uid) {
        List<String> mine = new ArrayList<>();
        CloudArea.devices(uid).forEach(d -> mine.add(String.valueOf(d.get("deviceId"))));
        List<String> ids = new ArrayList<>();
        for (LdCloudSdkApi.Command c : LdCloudSdkApi.instance().getSentCommands()) {
            if (c.kind.equals(LdCloudSdkApi.TRANSFER_FILE_KEYNAME) && c.detail.endsWith(".apk (install)") && mine.contains(c.deviceId)) {
                ids.add(c.deviceId + " " + c.detail);
            }
        }
        return ids;
    }

    /** The list's menu "install game" (no device chosen yet): the sheet's first game row. */
    private static View sheetRow(CloudMainPageFragment page) {
        page.installGame(0);
        View[] row = new View[1];
        CloudTestUser.until(() -> {
            for (Fragment f : page.getChildFragmentManager().getFragments()) {
                if (f instanceof CloudInstallGameDialog && f.getView() != null && f.getView().isShown()) {
                    row[0] = CloudTestUser.firstRow(f.getView().findViewById(R.id.rv));
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void sheetGameInThePickedChannelIsInstalledOnEachUsableDeviceThenListedAsRecent() {
        String uid = CloudTestUser.signIn("13800000013");
        CloudArea.addDevice(uid, 54, 30);
        CloudArea.addDevice(uid, 32, 30);
        CloudArea.addDevice(uid, 54, 0); // expired: listed, but the access check refuses it
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        CloudTestUser.until(() -> CloudMainPageFragment.Companion.getInstance() != null
                && CloudMainPageFragment.Companion.getInstance().getView() != null);
        CloudMainPageFragment page = CloudMainPageFragment.Companion.getInstance();
        View row = sheetRow(page);
        String game = ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
        row.findViewById(R.id.ll_channel).performClick(); // the channel picker: its second channel
        RecyclerView channels = find(home.getWindow().getDecorView(), ChannelPopup.class).findViewById(R.id.rv);
        CloudTestUser.firstRow(channels);
        String channel = ((TextView) channels.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name)).getText().toString();
        channels.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(channel, ((TextView) row.findViewById(R.id.tv_channel)).getText().toString());
        row.findViewById(R.id.tv_install).performClick();
        YunInstallSelectDeviceActivity select = Robolectric.buildActivity(YunInstallSelectDeviceActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView devices = select.findViewById(R.id.rcy_add);
        CloudTestUser.until(() -> CloudTestUser.firstRow(devices) != null);
        // the bottom bar's select-all (each row has a select_img of its own): all three devices
        ((View) select.findViewById(R.id.sure).getParent()).findViewById(R.id.select_img).performClick();
        select.findViewById(R.id.sure).performClick();
        TextView sure = select.findViewById(R.id.sure);
        CloudTestUser.until(() -> "安装".contentEquals(sure.getText())); // every result is back
        List<String> installed = installedOn(uid);
        assertEquals(2, installed.size());
        assertTrue(installed.get(0), installed.get(0).startsWith(CloudArea.devices(uid).get(0).get("deviceId") + " ")
                && installed.get(0).endsWith("_2.apk (install)"));
        assertTrue(installed.get(1).startsWith(CloudArea.devices(uid).get(1).get("deviceId") + " "));
        for (int i = 0; i < 3; i++) {
            assertEquals(i < 2 ? "安装成功" : "", ((TextView) devices.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.tv_state)).getText().toString());
            assertEquals(i == 1 ? "Android 7.1" : "Android 10", ((TextView) devices.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.tv_android_version)).getText().toString());
        }

        row.getRootView().findViewById(R.id.close).performClick();
        View again = sheetRow(page);
        assertEquals(game, ((TextView) again.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("以下是你近期玩过的游戏", ((TextView) again.getRootView().findViewById(R.id.contentTv)).getText().toString());
    }
}
