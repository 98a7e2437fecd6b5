/*
 * Binds the real-name verification layout. The root is scanned once into seven slots, the included
 * title bar becomes a child binding, and the click holder's listener goes to both that title bar
 * and the submit button. Setters and child changes only raise bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and applies just the
 * work they cover. Each public entry point routes exceptions to MethodExceptionHandler instead of
 * throwing them.
 */
package com.ld.phonestore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class VerifyRealNameLayoutBindingImpl extends VerifyRealNameLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are seven slots in all. The root (slot 0) includes base_title into slot 2, so that
        // child gets its own BaseTitleBinding rather than plain views.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"base_title"},
            new int[] {2},
            new int[] {R.layout.base_title});
        // Views found by id fill slots 3 to 6. The button in slot 1 is not listed here and is
        // found through its binding tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.real_name_et, 3);
        sViewsWithIds.put(R.id.real_name_tv, 4);
        sViewsWithIds.put(R.id.card_id_et, 5);
        sViewsWithIds.put(R.id.card_id_tv, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public VerifyRealNameLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VerifyRealNameLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the included binding, watched as local field 0.
        super(bindingComponent, root, 1
            , (EditText) bindings[5]
            , (TextView) bindings[6]
            , (com.ld.phonestore.databinding.BaseTitleBinding) bindings[2]
            , (EditText) bindings[3]
            , (TextView) bindings[4]
            , (Button) bindings[1]
            );
        // Registers the include as a child, so its pending work and lifecycle are handled together
        // with this binding.
        setContainedBinding(this.include);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tags left on these views by layout processing.
        this.mboundView0.setTag(null);
        this.verifyBtn.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings applies the click holder even if it
        // was never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
        synchronized(this) {
                // Bit 0x4 means invalidate all. It falls inside the 0x6 mask, so a full rebind
                // always reapplies the listener.
                mDirtyFlags = 0x4L;
        }
        include.invalidateAll();
        requestRebind();
        }catch (Throwable e){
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
        // The binding counts as pending while the title bar still has work, even with no bits of
        // its own set.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the click property; any other id is reported as not handled.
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
            // Bit 0x2 marks a new click holder. For example, setClick(p) leaves 0x2, and 0x2 & 0x6
            // is nonzero, so the next pass rewires both listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
        }catch (Throwable e){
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
    private boolean onChangeInclude(com.ld.phonestore.databinding.BaseTitleBinding Include, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // A change inside the included binding sets 0x1. That bit lies outside the 0x6
                    // mask, so it reruns only the child's bindings, not the listener wiring.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        try{
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means bits set by a setter during
            // this pass survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickProxy click = mClick;
        android.view.View.OnClickListener clickListener = null;

        if ((dirtyFlags & 0x6L) != 0) {

                // A null holder yields a null listener, which clears the button's click handling
                // and is also passed to the title bar.
                if (click != null) {
                    // read click::getListener
                    clickListener = click.getListener();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.include.setClick(click);
            this.verifyBtn.setOnClickListener(clickListener);
        }
        // Runs the title bar's pending bindings on every pass, whatever bits were set here.
        executeBindingsOn(include);
        }catch (Throwable e){
            MethodExceptionHandler.handleException(e);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		try{
		super.setLifecycleOwner(lifecycleOwner);
		// Forwarded so the included title bar observes the same lifecycle as this binding.
		include.setLifecycleOwner(lifecycleOwner);
		}catch (Throwable e){
            MethodExceptionHandler.handleException(e);
        }
	}

}
