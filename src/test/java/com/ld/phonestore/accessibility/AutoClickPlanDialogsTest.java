package com.ld.phonestore.accessibility;

import android.app.Dialog;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.phonestore.R;
import com.ld.phonestore.accessibility.entry.AutoClickInfo;
import com.ld.phonestore.accessibility.entry.AutoClickPlan;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The floating plan list: rename a saved plan through its pop-up and the rename dialog, then run it from the list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutoClickPlanDialogsTest {

    private ServiceController<LdAccessibilityService> service;

    @After
    public void tearDown() {
        AccessibilityManager.INSTANCE.closeAllFloatView();
        if (service != null) service.destroy();
    }

    private static View floating(int id) {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    /** Runs the main looper over a frame, so windows and lists lay out. */
    private static void frame() {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    @Test
    public void aPlanFromTheListIsRenamedAndRun() {
        service = Robolectric.buildService(LdAccessibilityService.class).create();
        AutoClickPlan plan = new AutoClickPlan("方案1", Arrays.asList(new AutoClickInfo(new Point(200, 400), 1, 60, 100, 1)));
        plan.setCircleCount(1);
        AccessibilityManager.INSTANCE.saveAutoClickPlan(plan.getPlanId(), plan.toString(), false);

        AccessibilityManager.INSTANCE.showPlanListDialog();
        frame();
        Dialog list = ShadowDialog.getLatestDialog();
        assertTrue(list instanceof AutoClickPlanListDialog && list.isShowing());
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        assertEquals(1, rv.getChildCount());
        assertEquals("方案1", ((TextView) rv.getChildAt(0).findViewById(R.id.content)).getText().toString());

        // "more" → rename
        rv.getChildAt(0).findViewById(R.id.modify_img).performClick();
        frame();
        View modify = floating(R.id.modifyTv);
        assertNotNull(modify);
        modify.performClick();
        frame();
        Dialog rename = ShadowDialog.getLatestDialog();
        assertTrue(rename instanceof AutoClickModifyPlanDialog);
        EditText name = rename.findViewById(R.id.content);
        assertEquals("方案1", name.getText().toString());
        name.setText("");
        rename.findViewById(R.id.sure_btn).performClick();
        assertTrue(rename.isShowing()); // an empty name is refused
        name.setText("Farm");
        rename.findViewById(R.id.sure_btn).performClick();
        frame();
        assertFalse(rename.isShowing());
        assertEquals("Farm", AutoClickPlan.parseJson(AccessibilityManager.INSTANCE.getAllPlanList().get("plan_" + plan.getPlanId())).getPlanName());
        assertEquals("Farm", ((TextView) rv.getChildAt(0).findViewById(R.id.content)).getText().toString());

        // run it: the list closes and the service taps the point
        rv.getChildAt(0).findViewById(R.id.execute_img).performClick();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertFalse(list.isShowing());
        assertEquals(1, shadowOf(service.get()).getGesturesDispatched().size());
    }
}
