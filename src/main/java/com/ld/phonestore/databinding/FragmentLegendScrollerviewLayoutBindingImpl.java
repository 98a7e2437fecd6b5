/*
 * Concrete binding for fragment_legend_scrollerview_layout. It resolves an 18-slot view array once
 * through mapBindings and passes the typed views up to FragmentLegendScrollerviewLayoutBinding.
 * The only mutable state is mDirtyFlags: construction and invalidateAll set it and request a
 * rebind, while executeBindings clears it. No view property is ever written, because no variables
 * or observable fields are bound.
 */
package com.ld.phonestore.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.phonestore.R;

public class FragmentLegendScrollerviewLayoutBindingImpl extends FragmentLegendScrollerviewLayoutBinding {

    /**
     * Null because no included layouts need resolving during mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids map to slots 2 through 17. Slots 0 and 1 are absent because those two views are
        // found by binding tag, not by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.ll_container, 3);
        sViewsWithIds.put(R.id.banner, 4);
        sViewsWithIds.put(R.id.indicator_container, 5);
        sViewsWithIds.put(R.id.rc_container, 6);
        sViewsWithIds.put(R.id.content_rc, 7);
        sViewsWithIds.put(R.id.ll_open, 8);
        sViewsWithIds.put(R.id.magic_indicator, 9);
        sViewsWithIds.put(R.id.vp_legend, 10);
        sViewsWithIds.put(R.id.cl_info, 11);
        sViewsWithIds.put(R.id.tv_title, 12);
        sViewsWithIds.put(R.id.image_more, 13);
        sViewsWithIds.put(R.id.vp_card, 14);
        sViewsWithIds.put(R.id.cl_legend, 15);
        sViewsWithIds.put(R.id.tv_title1, 16);
        sViewsWithIds.put(R.id.fr_container, 17);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentLegendScrollerviewLayoutBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View view) {
        // The count 18 covers slots 0 to 17. Adding an id mapped past 17 requires raising it, or
        // mapBindings has no slot for that view.
        this(
                bindingComponent,
                view,
                mapBindings(bindingComponent, view, 18, sIncludes, sViewsWithIds));
    }

    private FragmentLegendScrollerviewLayoutBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Passes 0 observable fields and casts each slot to the parent parameter at the same
        // position. A mismatched view type fails here with ClassCastException.
        super(
                bindingComponent,
                root,
                0,
                (com.youth.banner.Banner) bindings[4],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[11],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[15],
                (LinearLayout) bindings[1],
                (com.ld.game.widget.HorizontallyNestRecyclerView) bindings[7],
                (android.widget.FrameLayout) bindings[17],
                (android.widget.ImageView) bindings[13],
                (LinearLayout) bindings[5],
                (LinearLayout) bindings[3],
                (LinearLayout) bindings[8],
                (net.lucode.hackware.gamemodel.magicindicator.MagicIndicator) bindings[9],
                (FrameLayout) bindings[0],
                (com.ld.game.widget.NestScrollParentInterceptView) bindings[6],
                (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2],
                (TextView) bindings[12],
                (TextView) bindings[16],
                (androidx.viewpager2.widget.ViewPager2) bindings[14],
                (androidx.viewpager2.widget.ViewPager2) bindings[10]);
        // Clears the binding tags on containerLl2 (slot 1) and parent (slot 0, the root) once they
        // have been mapped.
        this.containerLl2.setTag(null);
        this.parent.setTag(null);
        // Records this binding on the root view so later binding lookups for that view return this
        // object.
        setRootTag(root);
        // Forces one executeBindings pass after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized (this) {
                // Bit 1 is the single dirty flag, and writes happen under the instance lock shared
                // with hasPendingBindings and executeBindings.
                mDirtyFlags = 1L;
            }
            // Asks the base class to schedule executeBindings. Throwables from the write or the
            // scheduling are caught here and passed to MethodExceptionHandler.
            requestRebind();
        } catch (Throwable e) {
            com.ld.phonestore.network.method.MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is answered with true while nothing is stored, as no variables exist
        // to hold.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Without observed fields, a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        try {
            synchronized (this) {
                // Nothing to bind, so this only resets the flags to 0. hasPendingBindings stays
                // false until the next invalidateAll.
                mDirtyFlags = 0;
            }
        } catch (Throwable e) {
            com.ld.phonestore.network.method.MethodExceptionHandler.handleException(e);
        }

    }

}
