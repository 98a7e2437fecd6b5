package com.ld.phonestore.accessibility;

import android.accessibilityservice.GestureDescription;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.RectF;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.game.widget.BlueDownloadButtonTest;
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

/** The auto clicker: the tab's switch and permissions, plans made on the float panel, and saved plans run as gestures by the accessibility service. */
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

    /** A tap as the float windows get it: down and up at one spot. */
    private static void tap(View v) {
        long now = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper();
    }

    private static void tapPanel(String item) {
        tap(BlueDownloadButtonTest.find(AccessibilityManager.INSTANCE.getMainPanelFloatView().getView(), TextView.class, item));
    }

    /**
     * On the float panel: start without points is refused; two points added, the settings list them, the plan tab refuses
     * an empty name, then names the plan with 3 rounds 1 s apart and saves it; started, the finish button stops the run
     * and brings the panel back.
     */
    @Test
    public void aPlanIsMadeInTheSettingsAndItsRunIsStoppedByTheFinishButton() {
        signIn();
        FragmentContainerActivity activity = openTab();
        ShadowSettings.setCanDrawOverlays(true);
        Settings.Secure.putInt(activity.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                activity.getPackageName() + "/" + AutoClickFragment.SERVICE_NAME);
        LdAccessibilityService running = connect();
        activity.findViewById(R.id.open_img).performClick();
        ShadowLooper.idleMainLooper();

        tapPanel("开始");
        assertEquals("请先添加触点", toast());
        tapPanel("添加");
        tapPanel("添加");
        tapPanel("设置");
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings instanceof SettingFloatDialog && settings.isShowing());
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        RecyclerView points = settings.findViewById(R.id.recyclerView);
        assertEquals(2, points.getChildCount());
        assertEquals("2", ((TextView) points.getChildAt(1).findViewById(R.id.number)).getText().toString());

        BlueDownloadButtonTest.find(settings.findViewById(R.id.magic_indicator), TextView.class, "方案设置").performClick();
        ((EditText) settings.findViewById(R.id.content)).setText("");
        settings.findViewById(R.id.saveLayout).performClick();
        assertEquals("方案名称不能为空", toast()); // no name: refused, the dialog stays and nothing is stored
        assertTrue(settings.isShowing());
        assertTrue(AccessibilityManager.INSTANCE.getAllPlanList().isEmpty());
        ((EditText) settings.findViewById(R.id.content)).setText("Farm");
        settings.findViewById(R.id.limit).performClick();
        ((EditText) settings.findViewById(R.id.limitNum)).setText("3");
        ((EditText) settings.findViewById(R.id.internalNum)).setText("1000");
        settings.findViewById(R.id.saveLayout).performClick();
        assertFalse(settings.isShowing());
        assertEquals(1, AccessibilityManager.INSTANCE.getAllPlanList().size());
        AutoClickPlan saved = AutoClickPlan.parseJson(AccessibilityManager.INSTANCE.getAllPlanList().values().iterator().next());
        assertEquals("Farm", saved.getPlanName());
        assertEquals(3, saved.getCircleCount());
        assertEquals(1000, saved.getCircleTime());
        assertEquals(2, saved.getAutoClickInfoList().size());

        tapPanel("开始");
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(2, shadowOf(running).getGesturesDispatched().size());
        View finish = floating(R.id.rootLayout, "结束");
        tap(finish);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(2, shadowOf(running).getGesturesDispatched().size());
        assertFalse(finish.isAttachedToWindow());
        assertTrue(AccessibilityManager.INSTANCE.getMainPanelFloatView().getView().isAttachedToWindow());
    }

    private static String toast() {
        View text = floating(R.id.toast_tv, null);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    /** The shown float window view with the id (holding the text, if given). */
    private static View floating(int id, String text) {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View v = root.findViewById(id);
            if (v != null && v.isShown() && (text == null || BlueDownloadButtonTest.find(v, TextView.class, text) != null)) return v;
        }
        return null;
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
