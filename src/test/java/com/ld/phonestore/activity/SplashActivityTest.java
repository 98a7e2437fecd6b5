package com.ld.phonestore.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import android.widget.TextView;

import com.ld.cloud.CloudTestUser;
import com.ld.phonestore.R;
import com.ld.phonestore.fragment.HomesPageFragment;
import com.ld.phonestore.manager.PageManager;
import com.ld.phonestore.widget.dialog.UserAgreementDialog;

import net.lucode.hackware.gamemodel.magicindicator.MagicIndicator;
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher shows the user agreement on first start; agreeing goes on, rejecting ends the app. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private SecurityManager previous;

    @After
    public void restore() {
        System.setSecurityManager(previous);
    }

    private Dialog launchAndGetAgreement(SplashActivity[] started) {
        started[0] = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UserAgreementDialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private boolean agreed() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE)
                .getBoolean("show_user_agreement", false);
    }

    @Test
    public void agreeingSavesTheChoiceAndOpensTheMainScreen() {
        SplashActivity[] splash = new SplashActivity[1];
        Dialog dialog = launchAndGetAgreement(splash);
        dialog.findViewById(R.id.agree_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(agreed());
        assertFalse(dialog.isShowing());
        Intent next = shadowOf(splash[0]).getNextStartedActivity();
        assertEquals(MainHomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("first_init", false));
        assertTrue(splash[0].isFinishing());

        // the first start: the home tab's titles become the page modules' once these arrive
        MainHomeActivity main = Robolectric.buildActivity(MainHomeActivity.class, next).setup().get();
        HomesPageFragment home = (HomesPageFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomesPageFragment).findFirst().get();
        CommonNavigator navigator = (CommonNavigator) ((MagicIndicator) home.getView().findViewById(R.id.magic_indicator)).getNavigator();
        CloudTestUser.until(() -> PageManager.INSTANCE.getData() != null
                && navigator.getAdapter().getCount() == PageManager.INSTANCE.getData().size());
        for (int i = 0; i < navigator.getAdapter().getCount(); i++) { // the modules' order differs from the built-in titles'
            assertEquals(PageManager.INSTANCE.getData().get(i).title, ((TextView) navigator.getAdapter().getTitleView(main, i)).getText().toString());
        }
    }

    @Test
    public void rejectingEndsTheApp() {
        int[] exitStatus = {-1};
        previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        SplashActivity[] splash = new SplashActivity[1];
        Dialog dialog = launchAndGetAgreement(splash);
        dialog.findViewById(R.id.no_use_btn).performClick();
        System.setSecurityManager(previous);
        assertEquals(0, exitStatus[0]);
        assertFalse(agreed());
        assertNull(shadowOf(splash[0]).getNextStartedActivity());
    }
}
