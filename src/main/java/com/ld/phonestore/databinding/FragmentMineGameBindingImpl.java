/*
 * Concrete binding for fragment_mine_game. A static id table lets mapBindings fill an 18-slot
 * array, the typed slots go up to FragmentMineGameBinding, and slot 1 is kept locally as a private
 * LinearLayout. The dirty word mDirtyFlags is set by construction and invalidateAll and cleared by
 * executeBindings. No view properties are ever written, since no variables or observable fields
 * are bound.
 */
package com.ld.phonestore.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.phonestore.R;

public class FragmentMineGameBindingImpl extends FragmentMineGameBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No included layouts take part in mapping, so null is passed to mapBindings.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 through 17 are found by resource id. Slot 0 (the root) and slot 1 (boundLayout)
        // are found through binding tags instead.
        sViewsWithIds.put(R.id.hotHeadLayout, 2);
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.latest_layout, 5);
        sViewsWithIds.put(R.id.latest_rc, 6);
        sViewsWithIds.put(R.id.recommendLayout, 7);
        sViewsWithIds.put(R.id.recommendRefreshLayout, 8);
        sViewsWithIds.put(R.id.refreshImg, 9);
        sViewsWithIds.put(R.id.recommendRv, 10);
        sViewsWithIds.put(R.id.hotLayout, 11);
        sViewsWithIds.put(R.id.hotRv, 12);
        sViewsWithIds.put(R.id.moreLayout, 13);
        sViewsWithIds.put(R.id.tagFlowLayout, 14);
        sViewsWithIds.put(R.id.mine_game_container, 15);
        sViewsWithIds.put(R.id.footer, 16);
        sViewsWithIds.put(R.id.loading, 17);
    }

    /**
     * Starts as all bits set, so the binding counts as pending from the moment it exists.
     */
    private long mDirtyFlags = -1L;
    /**
     * The slot-1 LinearLayout, held only here because the parent class declares no field for it.
     */
    @NonNull
    private final LinearLayout boundLayout;

    public FragmentMineGameBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View view) {
        // 18 slots cover indices 0 to 17. A new id mapped past 17 needs this count raised.
        this(
                bindingComponent,
                view,
                mapBindings(bindingComponent, view, 18, sIncludes, sViewsWithIds));
    }

    private FragmentMineGameBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Passes 0 observable fields and casts each slot to the parent parameter at the same
        // position, so a different view type at a slot fails here with ClassCastException.
        super(
                bindingComponent,
                root,
                0,
                (com.scwang.smart.refresh.footer.ClassicsFooter) bindings[16],
                (android.view.View) bindings[2],
                (LinearLayout) bindings[11],
                (com.ld.phonestore.widget.UnLimitRecyclerView) bindings[12],
                (LinearLayout) bindings[5],
                (com.ld.game.widget.CusRecyclerView) bindings[6],
                (android.widget.ProgressBar) bindings[17],
                (androidx.recyclerview.widget.RecyclerView) bindings[15],
                (LinearLayout) bindings[13],
                (FrameLayout) bindings[0],
                (LinearLayout) bindings[7],
                (LinearLayout) bindings[8],
                (androidx.recyclerview.widget.RecyclerView) bindings[10],
                (android.widget.ImageView) bindings[9],
                (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3],
                (androidx.core.widget.NestedScrollView) bindings[4],
                (com.ld.phonestore.widget.tag.TagFlowLayout) bindings[14]);
        this.boundLayout = (LinearLayout) bindings[1];
        // Clears the binding tags on the slot-1 layout and the root once mapping has used them.
        this.boundLayout.setTag(null);
        this.parent.setTag(null);
        // Ties this binding to the root view so a later binding lookup for it finds this instance.
        setRootTag(root);
        // Schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized (this) {
                // The single flag bit is written under the instance lock that executeBindings and
                // hasPendingBindings also take.
                mDirtyFlags = 1L;
            }
            // Requests a rebind. Any Throwable from this block is caught and passed to
            // MethodExceptionHandler.
            requestRebind();
        } catch (Throwable e) {
            com.ld.phonestore.network.method.MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True for any non-zero value, the initial -1 included.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so any id is answered with true and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        try {
            synchronized (this) {
                // No expressions are evaluated, so the pass only clears the flags, and
                // hasPendingBindings reads false until invalidateAll runs again.
                mDirtyFlags = 0;
            }
        } catch (Throwable e) {
            com.ld.phonestore.network.method.MethodExceptionHandler.handleException(e);
        }

    }

}
