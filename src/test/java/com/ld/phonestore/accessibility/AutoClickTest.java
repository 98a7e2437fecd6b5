package com.ld.phonestore.accessibility;

import android.accessibilityservice.GestureDescription;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.RectF;
import android.provider.Settings;
import android.view.View;

import com.ld.phonestore.R;
import com.ld.phonestore.accessibility.entry.AutoClickInfo;
import com.ld.phonestore.accessibility.entry.AutoClickPlan;
import com.ld.phonestore.activity.FragmentContainerActivity;
import com.ld.phonestore.fragment.mine.AutoClickFragment;
import com.ld.sdk.account.AccountApiImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAccessibilityService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The auto clicker: the tab's switch and permissions, and saved plans run as gestures by the accessibility service. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutoClickTest {

    private ServiceController<LdAccessibilityService> service;

    @After
    public void tearDown() {
        AccessibilityManager.INSTANCE.closeAllFloatView();
        if (service != null) service.destroy();
    }

    static void signIn() {
        AccountApiImpl api = AccountApiImpl.getInstance();
        api.waitCode("13800000012", 1, (code, msg, extra) -> { });
        ShadowLooper.idleMainLooper();
        api.phoneLogin("13800000012", api.peekSentCode("13800000012"), (code, msg, session) -> { });
        ShadowLooper.idleMainLooper();
    }

    private LdAccessibilityService connect() {
        service = Robolectric.buildService(LdAccessibilityService.class).create();
        return service.get();
    }

    private static FragmentContainerActivity openTab() {
        // the main screen's auto-click entry opens page 5400
        android.app.Activity main = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        AutoClickFragment.jump(main);
        Intent intent = shadowOf(main).getNextStartedActivity();
        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void switchWithoutPermissionsAsksForThemAndWithThemShowsThePanelAndStartsTheService() {
        signIn();
        FragmentContainerActivity activity = openTab();
        View open = activity.findViewById(R.id.open_img);
        assertNotNull(activity.getSupportFragmentManager().getFragments().toString(), open);
        open.performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof OpenAccessibilityDialog && dialog.isShowing());
        assertFalse(open.isSelected());

        // the user grants both in system settings and comes back
        dialog.dismiss();
        ShadowSettings.setCanDrawOverlays(true);
        Settings.Secure.putInt(activity.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                activity.getPackageName() + "/" + AutoClickFragment.SERVICE_NAME);
        connect();
        open.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(open.isSelected());
        assertTrue(AccessibilityManager.isOpenAutoClick());
        assertTrue(AccessibilityManager.INSTANCE.getMainPanelFloatView().getView().isAttachedToWindow());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AppForegroundService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aSavedPlanIsReadBackAndRunAsTapGesturesForItsRounds() {
        LdAccessibilityService running = connect();
        AutoClickInfo first = new AutoClickInfo(new Point(120, 300), 2, 50, 100, 1);
        AutoClickInfo second = new AutoClickInfo(new Point(500, 900), 1, 80, 100, 2);
        AutoClickPlan plan = new AutoClickPlan("方案1", Arrays.asList(first, second));
        plan.setCircleCount(2);
        plan.setCircleTime(500);
        AccessibilityManager.INSTANCE.saveAutoClickPlan(plan.getPlanId(), plan.toString(), false);

        // a later run: the plan comes back from the store
        String stored = AccessibilityManager.INSTANCE.getAllPlanList().get("plan_" + plan.getPlanId());
        assertNotNull(stored);
        AutoClickPlan loaded = AutoClickPlan.parseJson(stored);
        assertEquals("方案1", loaded.getPlanName());
        AccessibilityManager.INSTANCE.executePlan(loaded);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);

        List<ShadowAccessibilityService.GestureDispatch> taps = shadowOf(running).getGesturesDispatched();
        // 2 rounds of (2 taps on the first point + 1 on the second)
        assertEquals(6, taps.size());
        GestureDescription.StrokeDescription stroke = taps.get(2).description().getStroke(0);
        RectF at = new RectF();
        stroke.getPath().computeBounds(at, true);
        assertEquals(500f, at.left, 0.5f);
        assertEquals(900f, at.top, 0.5f);
        assertEquals(80, stroke.getDuration());
        // after the last round the panel's state is back: not running
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(6, shadowOf(running).getGesturesDispatched().size());
    }

    @Test
    public void deletingAPlanRemovesItFromTheStore() {
        AutoClickPlan plan = new AutoClickPlan("方案2", Arrays.asList(new AutoClickInfo(new Point(10, 10), 1, 50, 50, 1)));
        AccessibilityManager.INSTANCE.saveAutoClickPlan(plan.getPlanId(), plan.toString(), false);
        assertTrue(AccessibilityManager.INSTANCE.getAllPlanList().containsKey("plan_" + plan.getPlanId()));
        AccessibilityManager.INSTANCE.deleteAutoClickPlan(plan.getPlanId());
        assertFalse(AccessibilityManager.INSTANCE.getAllPlanList().containsKey("plan_" + plan.getPlanId()));
    }
}
