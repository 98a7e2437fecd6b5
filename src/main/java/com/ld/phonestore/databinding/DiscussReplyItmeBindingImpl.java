/*
 * Shows one sub-comment's text in a TextView inside a LinearLayout item. setM stores the model and
 * sets dirty bit 0x1, and invalidateAll sets bit 0x2; both request a rebind. executeBindings takes
 * a snapshot of the flags under the lock, clears them, and on either bit writes getComment() to
 * replyText. A null model writes null. Exceptions from these paths go to MethodExceptionHandler.
 */
package com.ld.phonestore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.phonestore.network.method.MethodExceptionHandler;

public class DiscussReplyItmeBindingImpl extends DiscussReplyItmeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public DiscussReplyItmeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are used: the root layout at 0 and the reply text at 1. No id-only views
        // exist, so sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DiscussReplyItmeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, which is the sub-comment model in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.item.setTag(null);
        this.replyText.setTag(null);
        setRootTag(root);
        // Triggers the initial bind, so the text is set even if no model is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized(this) {
                    mDirtyFlags = 0x2L;
            }
            requestRebind();
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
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
        // Variable id 2 is m. Any other id returns false.
        if (2 == variableId) {
            setM((com.ld.phonestore.ui.model.ArticleDetailModel.SubComment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setM(@Nullable com.ld.phonestore.ui.model.ArticleDetailModel.SubComment M) {
        try {
            // Observation in slot 0 is switched to the new model before it is stored.
            updateRegistration(0, M);
            this.mM = M;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeM((com.ld.phonestore.ui.model.ArticleDetailModel.SubComment) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(com.ld.phonestore.ui.model.ArticleDetailModel.SubComment M, int fieldId) {
        // field id 0 means the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        try {
            long dirtyFlags = 0;
            // The flags are read and reset atomically, so changes made during binding remain
            // pending for the next pass.
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            java.lang.CharSequence mComment = null;
            com.ld.phonestore.ui.model.ArticleDetailModel.SubComment m = mM;

            // Either the model bit 0x1 or the invalidate bit 0x2 causes the text to be re-read.
            long dirtyFlags3And = dirtyFlags & 0x3L;
            if (dirtyFlags3And != 0) {
                    if (m != null) {
                        mComment = m.getComment();
                    }
            }
            if ((dirtyFlags3And) != 0) {
                // The value is passed as a CharSequence, so any styled text returned by getComment
                // reaches the view unchanged.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.replyText, mComment);
            }
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
