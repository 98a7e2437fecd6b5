package com.ld.cloud.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;

import com.ld.cloud.R;
import com.ld.cloud.entity.YunPhoneSettingBean;
import com.ld.cloud.sdk.base.ui.event.RxBus;
import com.ld.cloud.utils.MMKVHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings are saved under the keys the stream and the list read, and stream settings are sent on RxBus 65. */
@RunWith(RobolectricTestRunner.class)
public class CloudSettingActivityTest {

    @Test
    public void turningSoundOffIsSavedAndSentToTheStream() {
        com.ld.cloud.CloudTestUser.agreed();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CloudSettingActivity.startSettingActivity(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        CloudSettingActivity screen = Robolectric.buildActivity(CloudSettingActivity.class, started).setup().get();
        List<Object> sent = new ArrayList<>();
        Disposable d = RxBus.with(65).onNext(v -> {
            sent.add(v);
            return kotlin.Unit.INSTANCE;
        }).start();
        SwitchCompat voice = screen.findViewById(R.id.voiceImg);
        assertTrue(voice.isChecked());
        voice.performClick();
        ((SwitchCompat) screen.findViewById(R.id.switch_real_time_preview)).performClick();
        ShadowLooper.idleMainLooper();
        d.dispose();
        assertFalse(MMKVHelper.get().decodeBoolean("play_yun_phone_voice", true));
        assertFalse(MMKVHelper.get().decodeBoolean("key_real_time_preview", true));
        // the list-only preview switch sends nothing; the sound switch sends the whole stream setting
        assertEquals(1, sent.size());
        assertEquals(new YunPhoneSettingBean(false, 2, true, true, true), sent.get(0));
    }
}
