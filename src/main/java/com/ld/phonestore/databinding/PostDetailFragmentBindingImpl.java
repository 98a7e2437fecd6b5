package com.ld.phonestore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

/**
 * Binds R.layout.post_detail_fragment: the root (LinearLayout, tag "layout/post_detail_fragment_0") in slot 0, the views tagged binding_1..binding_4 (backImage, commendLl, commendTv, moreImage) that take the click listener, and the other views by id.
 * Variables: state, click. click.getListener() goes on the tagged views.
 */
public class PostDetailFragmentBindingImpl extends PostDetailFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_rc, 5);
        sViewsWithIds.put(R.id.good_image, 6);
        sViewsWithIds.put(R.id.good_num, 7);
        sViewsWithIds.put(R.id.refresh_layout, 8);
        sViewsWithIds.put(R.id.title_tv, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public PostDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PostDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.backImage.setTag(null);
        this.commendLl.setTag(null);
        this.commendTv.setTag(null);
        this.moreImage.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
        if (com.ld.phonestore.BR.state == variableId) {
            setState((com.ld.phonestore.activity.PostDetailsActivity.PostDetailStateHolder) variable);
        }
        else if (com.ld.phonestore.BR.click == variableId) {
            setClick((com.ld.architecture.ui.bind.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setState(@Nullable com.ld.phonestore.activity.PostDetailsActivity.PostDetailStateHolder State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.ld.phonestore.BR.state);
        super.requestRebind();
    }

    public void setClick(@Nullable com.ld.architecture.ui.bind.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.ld.phonestore.BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // local field 0: state.likeNum, shown in goodNum
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        try {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ld.architecture.ui.bind.ClickProxy click = mClick;
        android.view.View.OnClickListener clickGetListener = null;
        com.ld.phonestore.activity.PostDetailsActivity.PostDetailStateHolder state = mState;
        com.ld.architecture.ui.state.State<java.lang.String> stateLikeNum = null;
        java.lang.String stateLikeNumGet = null;

        // 0xd covers state, full and state.likeNum
        if ((dirtyFlags & 0xdL) != 0) {
                if (state != null) {
                    // read state.likeNum
                    stateLikeNum = state.getLikeNum();
                }
                updateRegistration(0, stateLikeNum);
                if (stateLikeNum != null) {
                    stateLikeNumGet = stateLikeNum.get();
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {

                if (click != null) {
                    // read click.getListener()
                    clickGetListener = click.getListener();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodNum, stateLikeNumGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.backImage.setOnClickListener(clickGetListener);
            this.commendLl.setOnClickListener(clickGetListener);
            this.commendTv.setOnClickListener(clickGetListener);
            this.moreImage.setOnClickListener(clickGetListener);
        }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): click
        flag 2 (0x4L): null
        flag 3 (0x8L): state.likeNum
    flag mapping end*/
    //end
}
