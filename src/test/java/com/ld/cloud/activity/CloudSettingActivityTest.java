package com.ld.cloud.activity;

import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;

import com.ld.cloud.CloudTestUser;
import com.ld.cloud.R;
import com.ld.cloud.entity.YunPhoneSettingBean;
import com.ld.cloud.sdk.base.ui.event.RxBus;
import com.ld.cloud.utils.MMKVHelper;
import com.ld.phonestore.activity.MainHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import static com.ld.cloud.CloudTestUser.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, opened from the cloud tab, are saved under the keys the stream and the list read, and stream settings are sent on RxBus 65. */
@RunWith(RobolectricTestRunner.class)
public class CloudSettingActivityTest {

    @Test
    public void turningSoundOffIsSavedAndSentToTheStream() {
        String uid = CloudTestUser.signIn("13800000006");
        backend.CloudArea.addDevice(uid, 54, 30);
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        android.view.View page = CloudTestUser.openCloudTab(home).requireView();
        CloudTestUser.until(() -> page.findViewById(R.id.setting_img).isShown());
        tap(page.findViewById(R.id.setting_img));
        Intent started = shadowOf(home).getNextStartedActivity();
        CloudSettingActivity screen = Robolectric.buildActivity(CloudSettingActivity.class, started).setup().get();
        List<Object> sent = new ArrayList<>();
        Disposable d = RxBus.with(65).onNext(v -> {
            sent.add(v);
            return kotlin.Unit.INSTANCE;
        }).start();
        SwitchCompat voice = screen.findViewById(R.id.voiceImg);
        assertTrue(voice.isChecked());
        tap(voice);
        tap(screen.findViewById(R.id.switch_real_time_preview));
        d.dispose();
        assertFalse(MMKVHelper.get().decodeBoolean("play_yun_phone_voice", true));
        assertFalse(MMKVHelper.get().decodeBoolean("key_real_time_preview", true));
        // the list-only preview switch sends nothing; the sound switch sends the whole stream setting
        assertEquals(1, sent.size());
        assertEquals(new YunPhoneSettingBean(false, 2, true, true, true), sent.get(0));
        tap(screen.findViewById(R.id.iv_back));
        assertTrue(screen.isFinishing());
    }
}
