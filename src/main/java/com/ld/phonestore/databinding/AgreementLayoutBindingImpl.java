/*
 * Binds the agreement screen layout, which has a root LinearLayout, an included title-bar binding
 * at slot 1 and a WebView at slot 2, and passes a click proxy down into the included title
 * binding. Setting the click, or a change reported by the included binding, sets bits in
 * mDirtyFlags. executeBindings later takes and clears those bits under the object lock, gives the
 * click to the include when needed, and then runs the include's own pending bindings.
 * invalidateAll, setClick, setLifecycleOwner and executeBindings pass any Throwable to
 * MethodExceptionHandler.handleException instead of rethrowing it.
 */
package com.ld.phonestore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class AgreementLayoutBindingImpl extends AgreementLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three binding slots, where the root at index 0 contains one include tagged "base_title"
        // of layout base_title, which mapBindings turns into a BaseTitleBinding stored at index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"base_title"},
            new int[] {1},
            new int[] {R.layout.base_title});
        // Views that have an id but no bound expression still need a slot, so agreement_web is
        // mapped to index 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.agreement_web, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AgreementLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and fills a 3-entry array: 0 is the root
        // LinearLayout, 1 is the included title binding and 2 is the WebView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AgreementLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of locally observed objects; the only one is the include at field 0,
        // which onFieldChange dispatches on.
        super(bindingComponent, root, 1
            , (android.webkit.WebView) bindings[2]
            , (com.ld.phonestore.databinding.BaseTitleBinding) bindings[1]
            );
        // Registers the include as a child binding so its changes come back through onFieldChange
        // with local field 0.
        setContainedBinding(this.include);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes the current click into the
        // include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
        synchronized(this) {
            // Overwrites all bits with 0x4, the full-refresh bit, which lies inside the 0x6 mask
            // that executeBindings uses to push the click; the include is invalidated too so the
            // title refreshes as well.
            mDirtyFlags = 0x4L;
        }
        include.invalidateAll();
        requestRebind();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A binding counts as pending if it has its own dirty bits or if the included title
        // binding still has work to do.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the click proxy, and any other id returns false to tell the caller that
        // this layout has no such variable.
        if (1 == variableId) {
            setClick((com.ld.architecture.ui.bind.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.ld.architecture.ui.bind.ClickProxy Click) {
        try {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 records a new click; notifyPropertyChanged(1) then informs observers of
            // property id 1.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        try {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same lifecycle owner as this one.
        include.setLifecycleOwner(lifecycleOwner);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((com.ld.phonestore.databinding.BaseTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(com.ld.phonestore.databinding.BaseTitleBinding include, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 0x1. Because 0x1 is outside the 0x6 mask, an include-only
            // change re-runs the include's bindings without pushing the click again.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        try {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and reset in one locked step, so any change that arrives while
            // bindings run sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // click
        com.ld.architecture.ui.bind.ClickProxy Click = mClick;
        // The 0x6 mask is click (0x2) or full refresh (0x4). For example, after setClick the flags
        // are 0x2, and 0x2 & 0x6 = 2 so the click is pushed; after an include-only change the
        // flags are 0x1, and 0x1 & 0x6 = 0 so this step is skipped.
        if ((dirtyFlags & 0x6L) != 0) {

            this.include.setClick(Click);
        }
        // Runs whatever bindings the include has pending, whichever bits were set here.
        executeBindingsOn(include);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
}
