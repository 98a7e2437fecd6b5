/*
 * Concrete data binding for the legend fragment layout. A static table maps view ids to slots of
 * an 18-element array, the public constructor has mapBindings fill that array from the inflated
 * tree, and the private constructor casts each slot and hands it to the parent binding. No
 * variables or observed fields are handled here, so the only binding state is mDirtyFlags.
 * invalidateAll sets it and schedules a rebind, and executeBindings clears it without touching any
 * view.
 */
package com.ld.phonestore.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.phonestore.R;

public class FragmentLegendLayoutBindingImpl extends FragmentLegendLayoutBinding {

    /**
     * No included layouts are resolved, so mapBindings receives null for this.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 2 to 17 are located by resource id. Slots 0 and 1 have no entry because
        // mapBindings finds them through their binding tags, which the constructor clears
        // afterwards.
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
     * All bits are set before the first invalidateAll, and any non-zero value makes
     * hasPendingBindings report true.
     */
    private long mDirtyFlags = -1L;

    public FragmentLegendLayoutBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View view) {
        // 18 is the array length, one slot for each index 0 to 17 used below. A new id entry past
        // 17 needs this count raised.
        this(
                bindingComponent,
                view,
                mapBindings(bindingComponent, view, 18, sIncludes, sViewsWithIds));
    }

    private FragmentLegendLayoutBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Zero local observable fields. Each slot is cast to the parameter type at its position,
        // so a slot holding another view type fails here with ClassCastException. Slot 1 becomes
        // containerLl2 and slot 0, the root, becomes parent.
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
        // Drops the binding tags that let mapBindings find these two views, leaving their tags
        // free for other uses.
        this.containerLl2.setTag(null);
        this.parent.setTag(null);
        // Stores this binding on the root view, so a later binding lookup for that view returns
        // this instance.
        setRootTag(root);
        // Marks the binding dirty at creation, so executeBindings runs once after the view is set
        // up.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized (this) {
                // 1 is the only flag bit in use. The lock orders this write against
                // executeBindings and hasPendingBindings on other threads.
                mDirtyFlags = 1L;
            }
            // Schedules executeBindings. A Throwable from the write or the scheduling is caught
            // and passed to MethodExceptionHandler instead of leaving this method directly.
            requestRebind();
        } catch (Throwable e) {
            com.ld.phonestore.network.method.MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing, since no variables are declared here.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        try {
            synchronized (this) {
                // With no expressions to evaluate, executing only clears the flags.
                // hasPendingBindings then returns false until the next invalidateAll.
                mDirtyFlags = 0;
            }
        } catch (Throwable e) {
            com.ld.phonestore.network.method.MethodExceptionHandler.handleException(e);
        }

    }

}
