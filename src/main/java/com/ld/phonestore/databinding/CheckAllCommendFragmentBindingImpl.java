/*
 * Connects the all-comments screen layout to CheckAllCommendFragmentBinding and keeps the back
 * image and submit button wired to one click listener taken from a ClickProxy variable. setClick,
 * or setVariable with id 1, stores the proxy, marks flag 0x1 and asks for a rebind; invalidateAll
 * marks 0x2. executeBindings takes and clears the flags under the object lock. If either bit is
 * set, it reads the proxy's listener and assigns it to both views. Any throwable raised in these
 * steps is passed to MethodExceptionHandler and does not propagate.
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

public class CheckAllCommendFragmentBindingImpl extends CheckAllCommendFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views without binding expressions are listed. Slot 0 (root), slot 1 (back image)
        // and slot 2 (submit button) are absent here and are located through their layout tags.
        sViewsWithIds.put(R.id.header_fl, 3);
        sViewsWithIds.put(R.id.commends_tv, 4);
        sViewsWithIds.put(R.id.loading_bar, 5);
        sViewsWithIds.put(R.id.refreshLayout, 6);
        sViewsWithIds.put(R.id.see_more, 7);
        sViewsWithIds.put(R.id.content_rc, 8);
        sViewsWithIds.put(R.id.send_commend_ll, 9);
        sViewsWithIds.put(R.id.submit_content, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public CheckAllCommendFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover indices 0 to 10, the highest index used in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CheckAllCommendFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            , (com.scwang.smart.refresh.header.MaterialHeader) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[10]
            );
        // Clears the tags through which mapBindings located these three views.
        this.backImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.submitBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized(this) {
                    // 0x2 stands for a full refresh; executeBindings tests it together with the
                    // click bit through mask 0x3.
                    mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 1 is the binding id of "click"
        if (1 == variableId) {
            setClick((com.ld.architecture.ui.bind.ClickProxy) variable);
        }
        else {
            // Any other id is reported as not set, so the caller can tell this binding has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.ld.architecture.ui.bind.ClickProxy Click) {
        try {
            // The field is written before the flag and the rebind request, so the scheduled pass
            // reads the new proxy.
            this.mClick = Click;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        try {
            long dirtyFlags = 0;
            synchronized(this) {
                // Copying and zeroing in one synchronized block means a setter running during this
                // pass sets a fresh bit and gets its own rebind, so its change is not lost.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            com.ld.architecture.ui.bind.ClickProxy click = mClick;
            android.view.View.OnClickListener androidViewViewOnClickListenerDataBindingKtxClickProxyGetListenerClick = null;

            // Example: after setClick alone, dirtyFlags is 0x1 and 0x1 & 0x3 is 1, so the listener
            // is reapplied; after invalidateAll it is 0x2, with the same result.
            if ((dirtyFlags & 0x3L) != 0) {



                    // A null proxy leaves the listener null, so both setOnClickListener calls
                    // below remove any earlier listener.
                    if (click != null) {
                        // read click.getListener()
                        androidViewViewOnClickListenerDataBindingKtxClickProxyGetListenerClick = ((ClickProxy) click).getListener();
                    }


                    if ((dirtyFlags & 0x3L) != 0) {

                        this.backImage.setOnClickListener(androidViewViewOnClickListenerDataBindingKtxClickProxyGetListenerClick);
                        this.submitBtn.setOnClickListener(androidViewViewOnClickListenerDataBindingKtxClickProxyGetListenerClick);
                    }
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
