package com.ld.phonestore.login.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.ld.cloud.CloudTestUser;
import com.ld.phonestore.CommunityScreens;
import com.ld.phonestore.R;
import com.ld.phonestore.activity.FragmentContainerActivity;
import com.ld.phonestore.activity.MainHomeActivity;
import com.ld.phonestore.login.LoginManager;
import com.ld.sdk.account.AccountApiImpl;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Avatar change: the account manager's avatar row and the mine tab ask PictureSelector for a cropped picture and upload it. */
@RunWith(RobolectricTestRunner.class)
public class AvatarChangeTest {
    private final AccountApiImpl api = AccountApiImpl.getInstance();

    /**
     * PictureSelector ignores a second start within 800 ms of its last one (DoubleUtils, a static field of the
     * library); Robolectric restarts its clock for each test, so the last test's start would swallow this one's.
     */
    @Before
    public void pickerNotJustStarted() throws Exception {
        java.lang.reflect.Field last = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /** A fresh account (no avatar yet) for each test: the account stand-in keeps its accounts across tests. */
    private void signIn(String phone) {
        CloudTestUser.online();
        api.logoutPage(0);
        CommunityScreens.signIn(phone, false);
        LoginManager.getInstance().updateUserInfo();
    }

    private static void idle() {
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
    }

    /** A real PNG standing where the picker's crop step leaves its output. */
    private static File croppedPicture() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop_avatar.png");
        Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** The picker was started by the page; it hands back what the user picked and cropped, as the library does. */
    private static void pickerReturns(Activity from, String cutPath) {
        Intent picker = shadowOf(from).getNextStartedActivity();
        assertNotNull(picker);
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());
        LocalMedia m = new LocalMedia();
        m.setPath(cutPath);
        m.setCutPath(cutPath);
        m.setCut(true);
        List<LocalMedia> result = new ArrayList<>(Arrays.asList(m));
        PictureSelectionConfig.listener.onResult(result);
        idle();
    }

    private static View avatarRow(Activity manager) {
        View item = CommunityScreens.find(manager.getWindow().getDecorView(), "头像");
        while (!(item.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) item = (View) item.getParent();
        return item;
    }

    @Test
    public void pickedPictureBecomesTheAvatar() throws Exception {
        signIn("13800000091");
        FragmentContainerActivity a = CommunityScreens.page(10);
        idle();
        assertEquals(View.GONE, avatarRow(a).findViewById(R.id.head_portrait_img).getVisibility());
        File picked = croppedPicture();
        avatarRow(a).performClick();
        pickerReturns(a, picked.getPath());

        String url = api.getCurSession().avatarUrl;
        assertNotNull(url);
        assertArrayEquals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(new File(URI.create(url)).toPath()));
        assertEquals(url, LoginManager.getInstance().getUserInfoLiveData().getValue().portrait_url);
        assertEquals(View.GONE, a.findViewById(R.id.loading_fl).getVisibility());
        assertEquals(View.VISIBLE, avatarRow(a).findViewById(R.id.head_portrait_img).getVisibility());
    }

    /** A crop that left no file: the upload fails, the overlay goes and the avatar stays as it was. */
    @Test
    public void missingCropOutputKeepsTheOldAvatar() {
        signIn("13800000092");
        FragmentContainerActivity a = CommunityScreens.page(10);
        idle();
        avatarRow(a).performClick();
        pickerReturns(a, new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png").getPath());
        assertNull(api.getCurSession().avatarUrl);
        assertEquals(View.GONE, a.findViewById(R.id.loading_fl).getVisibility());
        assertEquals(View.GONE, avatarRow(a).findViewById(R.id.head_portrait_img).getVisibility());
    }

    private static MainHomeActivity mineTab() {
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit()
                .putBoolean("show_user_agreement", true).commit();
        MainHomeActivity a = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        idle();
        a.findViewById(R.id.my_tab_id).performClick();
        idle();
        return a;
    }

    /** Without camera access the mine tab's edit button asks for it through SelectPicDialog instead of opening the picker. */
    @Test
    public void mineTabAsksForCameraBeforeThePicker() {
        signIn("13800000093");
        MainHomeActivity a = mineTab();
        shadowOf(a).clearNextStartedActivities();
        a.findViewById(R.id.edit_img).performClick();
        idle();
        assertNull(shadowOf(a).getNextStartedActivity());
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.sure_btn).performClick();
        assertTrue(Arrays.asList(shadowOf(a).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));
        assertTrue(!d.isShowing());
    }

    /** With camera access the mine tab opens the picker; the header takes the uploaded avatar and then shows it on a tap. */
    @Test
    public void mineTabUploadsThePickedPicture() throws Exception {
        signIn("13800000094");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainHomeActivity a = mineTab();
        shadowOf(a).clearNextStartedActivities();
        a.findViewById(R.id.edit_img).performClick();
        pickerReturns(a, croppedPicture().getPath());
        assertNotNull(api.getCurSession().avatarUrl);
        assertEquals(api.getCurSession().avatarUrl, LoginManager.getInstance().getUserInfoLiveData().getValue().portrait_url);
        // with an avatar, a tap on it shows the picture instead of the picker
        a.findViewById(R.id.user_portrait_img).performClick();
        idle();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
