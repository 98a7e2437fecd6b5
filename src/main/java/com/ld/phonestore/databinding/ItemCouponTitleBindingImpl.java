/*
 * Binds a CouponTitleModel to a group header row, where the model's expand flag picks the text of
 * one text view and the drawable of one image view. The other id'd views are only located, never
 * written here. setM stores the model, registers it for change notifications and raises the model
 * bit, and a notification from the model raises that bit again through onFieldChange.
 * invalidateAll raises the full-refresh bit. executeBindings takes and clears the bits under the
 * object lock and, if either is set, reads the flag and writes both views, sending any throwable
 * to MethodExceptionHandler.handleException.
 */
package com.ld.phonestore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;

public class ItemCouponTitleBindingImpl extends ItemCouponTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with an id but no expression take slots 3 to 7 of the bindings array; slots 0 to 2
        // are the tagged views that executeBindings writes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_num, 4);
        sViewsWithIds.put(R.id.ll_more, 5);
        sViewsWithIds.put(R.id.tv_time, 6);
        sViewsWithIds.put(R.id.rv_inner, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public ItemCouponTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an eight-slot array, matching indices 0 to 7 used by the constructor
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemCouponTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, which setM uses for the model.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags used to find the bound views are cleared once the views are stored.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Raising the full-refresh bit here lets the first pass write both views even before any
        // setM.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized(this) {
                    // 0x2 is the full-refresh bit. It replaces the pending bits instead of adding
                    // to them, because 0x2 alone already passes the 0x3 test in executeBindings.
                    mDirtyFlags = 0x2L;
            }
            // Asks for a rebind pass, which runs executeBindings.
            requestRebind();
        } catch (Throwable e) {
            com.ld.phonestore.network.method.MethodExceptionHandler.handleException(e);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the id of the "m" variable
        if (2 == variableId) {
            setM((com.ld.phonestore.ui.model.CouponTitleModel) variable);
        }
        else {
            // Ids other than 2 are not variables of this layout, and false tells the caller
            // nothing was set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable com.ld.phonestore.ui.model.CouponTitleModel M) {
        try {
            // Registers the new model in observable slot 0 so its notifications reach
            // onFieldChange; a null model leaves nothing registered there.
            updateRegistration(0, M);
            this.mM = M;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Property id 2 is the same id setVariable checks, so observers of this binding hear
            // that m changed.
            notifyPropertyChanged(2);
            super.requestRebind();
        } catch (Throwable e) {
            com.ld.phonestore.network.method.MethodExceptionHandler.handleException(e);
        }
    }

    private boolean onChangeM(com.ld.phonestore.ui.model.CouponTitleModel M, int fieldId) {
        // Only field id 0 raises the model bit. Notifications for any other property id return
        // false and change no view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only slot setM registers, so every callback here concerns the
                // model.
                return onChangeM((com.ld.phonestore.ui.model.CouponTitleModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        try {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked block means a bit raised after this point waits
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean stateGetItemExpand = false;
        com.ld.phonestore.ui.model.CouponTitleModel m = mM;
        java.lang.String moreText = null;
        android.graphics.drawable.Drawable moreDrawable = null;

            if((dirtyFlags & 0x3L) != 0) {
                // A null model leaves the flag false, so the row gets the collapsed-side text and
                // coupon_more.
                if (m != null) {
                    // read m.itemExpand
                    stateGetItemExpand = m.getItemExpand();
                }
                if(stateGetItemExpand) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
                if(stateGetItemExpand) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }

                // expanded items offer to collapse, collapsed ones to show more
                moreText = (stateGetItemExpand) ? "收起" : "查看更多";
                // Both drawables resolve through AppCompatResources with the image view's context:
                // true picks coupon_less, false picks coupon_more.
                moreDrawable = (stateGetItemExpand) ? AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.coupon_less): AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.coupon_more);
            }
        // With dirtyFlags 0x0, meaning neither the model bit 0x1 nor the refresh bit 0x2 is set,
        // the views keep their current text and icon.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, moreText);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, moreDrawable);
        }
        } catch (Throwable e) {
            // The flags were already zeroed, so writes skipped by a throwable wait until another
            // bit is raised.
            com.ld.phonestore.network.method.MethodExceptionHandler.handleException(e);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
