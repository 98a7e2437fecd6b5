package com.ld.cloud.activity;

import android.content.Intent;

import com.ld.cloud.CloudTestUser;
import com.ld.cloud.R;
import com.ld.cloud.manager.LdCloudManager;
import com.ld.game.view.JzVideoView;
import com.ld.phonestore.activity.MainHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The signed-out cloud page's tutorial link plays the first course video the backend lists (data-init-no-login). */
@RunWith(RobolectricTestRunner.class)
public class VideoGuideActivityDialogTest {

    @Test
    public void tutorialLinkPlaysTheFirstCourseVideo() {
        CloudTestUser.agreed();
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        android.view.View page = CloudTestUser.openCloudTab(home).requireView();
        CloudTestUser.until(() -> !LdCloudManager.INSTANCE.getVideoList().isEmpty() && page.findViewById(R.id.video_guide_layout).isShown());
        String first = LdCloudManager.INSTANCE.getVideoList().get(0);
        assertTrue(first.endsWith("video/cloud_course_1.mp4"));
        CloudTestUser.tap(page.findViewById(R.id.video_guide_layout));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoGuideActivityDialog.class.getName(), intent.getComponent().getClassName());
        VideoGuideActivityDialog screen = Robolectric.buildActivity(VideoGuideActivityDialog.class, intent).setup().get();
        JzVideoView video = screen.findViewById(R.id.video_view);
        assertEquals(first, video.jzDataSource.getCurrentUrl());
        CloudTestUser.tap(screen.findViewById(R.id.close));
        assertTrue(screen.isFinishing());
    }
}
