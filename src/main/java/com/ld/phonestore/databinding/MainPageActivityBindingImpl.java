/*
 * Binds the main page layout. mapBindings fills a 28-slot array, in which the static table places
 * 25 layout ids in slots 3–27. The private constructor hands the views to the superclass, clears
 * the tags of the root and the two tab buttons, and calls invalidateAll. The ClickProxy is the
 * only value pushed into views: setClick (or setVariable with id 1) stores it and sets bit 0x1,
 * and invalidateAll sets bit 0x2. executeBindings then takes and clears the flags under the lock
 * and attaches the proxy's listener to autoClickTabId and homeTabId. invalidateAll, setClick and
 * executeBindings catch any Throwable and pass it to MethodExceptionHandler.handleException.
 */
package com.ld.phonestore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class MainPageActivityBindingImpl extends MainPageActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0–2 have no id entry here: the constructor reads slot 0 as the root FrameLayout
        // and passes slots 1 and 2, both RadioButtons, to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_container, 3);
        sViewsWithIds.put(R.id.circle, 4);
        sViewsWithIds.put(R.id.image1, 5);
        sViewsWithIds.put(R.id.flAutoClick, 6);
        sViewsWithIds.put(R.id.image2, 7);
        sViewsWithIds.put(R.id.flSync, 8);
        sViewsWithIds.put(R.id.image3, 9);
        sViewsWithIds.put(R.id.community_hot_view, 10);
        sViewsWithIds.put(R.id.image4, 11);
        sViewsWithIds.put(R.id.comment_hot_view, 12);
        sViewsWithIds.put(R.id.tabs_rg, 13);
        sViewsWithIds.put(R.id.app_sync_tab_id, 14);
        sViewsWithIds.put(R.id.my_tab_id, 15);
        sViewsWithIds.put(R.id.view, 16);
        sViewsWithIds.put(R.id.func_guide_view_layout, 17);
        sViewsWithIds.put(R.id.guideCircleImg, 18);
        sViewsWithIds.put(R.id.guideFuncLayout, 19);
        sViewsWithIds.put(R.id.installGameLayout, 20);
        sViewsWithIds.put(R.id.addDeviceLayout, 21);
        sViewsWithIds.put(R.id.renewLayout, 22);
        sViewsWithIds.put(R.id.cloudDiskLayout, 23);
        sViewsWithIds.put(R.id.cloudHelpLayout, 24);
        sViewsWithIds.put(R.id.feedbackLayout, 25);
        sViewsWithIds.put(R.id.guide_hint_view, 26);
        sViewsWithIds.put(R.id.cloud_known, 27);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * The count 28 must stay above the highest slot in sViewsWithIds (27), or mapBindings has no
     * room for the last view.
     */
    public MainPageActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private MainPageActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the superclass constructor's parameter order, and each cast must
        // match the view type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RadioButton) bindings[2]
            , (android.view.View) bindings[4]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[24]
            , (com.ruffian.library.widget.RTextView) bindings[27]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[10]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (com.ruffian.library.widget.RLinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.RadioGroup) bindings[13]
            , (android.view.View) bindings[16]
            );
        // Tags are cleared on both tab buttons and on the root before setRootTag attaches this
        // binding to root.
        this.autoClickTabId.setTag(null);
        this.homeTabId.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so the first rebind sees every view field assigned.
        invalidateAll();
    }

    /**
     * Assigns 0x2 instead of OR-ing it, so a pending 0x1 is replaced; executeBindings tests mask
     * 0x3, so the click listener is still reapplied.
     */
    @Override
    public void invalidateAll() {
        try {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
        } catch (Throwable e) { MethodExceptionHandler.handleException(e); }
    }

    /**
     * Because mDirtyFlags starts as all ones, this reports true even before the constructor's
     * invalidateAll; it turns false only after executeBindings zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1 is the "click" variable
        if (1 == variableId) {
            setClick((ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable ClickProxy Click) {
        try {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
        } catch (Throwable e) { MethodExceptionHandler.handleException(e); }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        try {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a setClick arriving after the
        // copy sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickProxy click = mClick;
        android.view.View.OnClickListener androidViewViewOnClickListenerClickCastClickCast = null;


        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 = 2, so this branch
        // runs; with no proxy set yet the listener stays null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (click != null) {
                    androidViewViewOnClickListenerClickCastClickCast = click.getListener();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null listener here removes any listener installed by an earlier pass, which is
            // what happens after setClick(null).
            this.autoClickTabId.setOnClickListener(androidViewViewOnClickListenerClickCastClickCast);
            this.homeTabId.setOnClickListener(androidViewViewOnClickListenerClickCastClickCast);
        }
        } catch (Throwable e) { MethodExceptionHandler.handleException(e); }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
