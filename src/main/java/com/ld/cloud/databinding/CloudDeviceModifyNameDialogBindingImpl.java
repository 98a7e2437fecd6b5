/*
 * Concrete binding for cloud_device_modify_name_dialog, which has no variables or observed fields.
 * The constructor reads the tagged views into an eight-slot array with mapBindings, casts each
 * slot into the matching superclass field, marks the root as bound and then asks for a first
 * binding pass. mDirtyFlags is the only mutable state: it marks a pending pass and is read and
 * written under the object's lock.
 */
package com.ld.cloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ld.cloud.R;
import com.ld.game.widget.RoundTextView;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ruffian.library.widget.RFrameLayout;

public class CloudDeviceModifyNameDialogBindingImpl extends CloudDeviceModifyNameDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slot 0 is not listed because it is the
        // root, and each slot number must agree with the cast used in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hint, 1);
        sViewsWithIds.put(R.id.numTv, 2);
        sViewsWithIds.put(R.id.endTv, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.close, 5);
        sViewsWithIds.put(R.id.cancel_btn, 6);
        sViewsWithIds.put(R.id.sure_btn, 7);
    }

    public CloudDeviceModifyNameDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are the root plus the seven ids above; the array is built before the private
        // constructor can run.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
        setRootTag(root);
        invalidateAll();
    }
    private CloudDeviceModifyNameDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, and takes the casts by slot: slot 0 is the root RFrameLayout,
        // slot 6 the cancel button, slot 7 the confirm button.
        super(bindingComponent, root, 0
            , (RoundTextView) bindings[6]
            , (ImageView) bindings[5]
            , (EditText) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (RFrameLayout) bindings[0]
            , (RoundTextView) bindings[7]
            );
        // Clears the root's plain tag once mapBindings has used it to find the view.
        this.rootLayout.setTag(null);
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized(this) {
                // Sets a non-zero flag so hasPendingBindings reports true until executeBindings
                // runs.
                mDirtyFlags = 0x1L;
            }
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing anything, since the layout declares no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        try {
            synchronized(this) {
                // With no expressions to evaluate, a binding pass only clears the flag, after
                // which hasPendingBindings returns false.
                mDirtyFlags = 0;
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
