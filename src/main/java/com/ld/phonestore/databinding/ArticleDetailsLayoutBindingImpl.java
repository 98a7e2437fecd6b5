/*
 * Binds the article details screen: a RecyclerView receives a header WebContent and a list of
 * models from an ArticleDetailStateHolder, and the back button and the share image both receive
 * the click listener from a ClickProxy. Three objects are observed, each by a local field id: 0 is
 * the current WebContent, 1 is the State wrapping it and 2 is the State wrapping the model list.
 * Setters and change callbacks set separate dirty bits, so executeBindings recomputes only the
 * branches whose masks overlap them. Registrations are refreshed inside executeBindings, so
 * observation follows whatever objects the holder exposes at the time.
 */
package com.ld.phonestore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class ArticleDetailsLayoutBindingImpl extends ArticleDetailsLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes. The three id-only views, the header layout, the centre text and
        // the add area, take slots 4 to 6.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_layout, 4);
        sViewsWithIds.put(R.id.tv_center, 5);
        sViewsWithIds.put(R.id.edite_add, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ArticleDetailsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root, 1 to 3 are the views with bindings and 4 to 6 are the
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ArticleDetailsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields that onFieldChange handles.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.baseRecycler.setTag(null);
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.shareImg.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
        synchronized(this) {
            // 0x20 is the full-refresh bit and lies inside every mask in executeBindings (0x2b,
            // 0x2c, 0x30).
            mDirtyFlags = 0x20L;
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
        // Variable id 4 is the state holder and id 1 is the click proxy; any other id returns
        // false.
        if (4 == variableId) {
            setState((com.ld.phonestore.activity.ArticleDetailsActivity.ArticleDetailStateHolder) variable);
        }
        else if (1 == variableId) {
            setClick((com.ld.architecture.ui.bind.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.ld.phonestore.activity.ArticleDetailsActivity.ArticleDetailStateHolder State) {
        try {
        this.mState = State;
        synchronized(this) {
            // Bit 0x8 is in both 0x2b and 0x2c, so a new holder makes executeBindings read the
            // header and the models again, but not the click.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public void setClick(@Nullable com.ld.architecture.ui.bind.ClickProxy Click) {
        try {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x10 appears only in the 0x30 mask, so a new click touches only the two
            // listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStateWebContentGet((com.ld.phonestore.ui.model.ArticleDetailModel.WebContent) object, fieldId);
            case 1 :
                return onChangeStateWebContent((com.ld.architecture.ui.state.State<com.ld.phonestore.ui.model.ArticleDetailModel.WebContent>) object, fieldId);
            case 2 :
                return onChangeStateModels((com.ld.architecture.ui.state.State<java.util.List<java.lang.Object>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateWebContentGet(com.ld.phonestore.ui.model.ArticleDetailModel.WebContent StateWebContentGet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // An update inside the current WebContent sets 0x1, which only the header mask
                    // 0x2b contains.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateWebContent(com.ld.architecture.ui.state.State<com.ld.phonestore.ui.model.ArticleDetailModel.WebContent> StateWebContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // A change reported by the WebContent State wrapper sets 0x2, which also leads
                    // only to the header branch.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateModels(com.ld.architecture.ui.state.State<java.util.List<java.lang.Object>> StateModels, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // A change reported by the models State sets 0x4, which leads only to the
                    // models branch.
                    mDirtyFlags |= 0x4L;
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
        // localize variables for thread safety
        // stateWebContent
        com.ld.architecture.ui.state.State<com.ld.phonestore.ui.model.ArticleDetailModel.WebContent> stateWebContent = null;
        // stateWebContentGet
        com.ld.phonestore.ui.model.ArticleDetailModel.WebContent stateWebContentGet = null;
        // state
        com.ld.phonestore.activity.ArticleDetailsActivity.ArticleDetailStateHolder state = mState;
        // stateModels
        com.ld.architecture.ui.state.State<java.util.List<java.lang.Object>> stateModels = null;
        // stateModelsGet
        java.util.List<java.lang.Object> stateModelsGet = null;
        // click
        com.ld.architecture.ui.bind.ClickProxy click = mClick;
        // click != null ? click.getListener() : null
        android.view.View.OnClickListener clickGetListener = null;

        // 0x2f covers every bit except click. For example, flags of 0x4 enter here, skip the
        // header because 0x4 & 0x2b is 0, and read the models because 0x4 & 0x2c is 4.
        if ((dirtyFlags & 0x2fL) != 0) {


            if ((dirtyFlags & 0x2bL) != 0) {

                    if (state != null) {
                        // read state.webContent
                        stateWebContent = state.getWebContent();
                    }
                    // Registering null, which happens when state is null, drops the old
                    // observation; the wrapper is registered before its value is read.
                    updateRegistration(1, stateWebContent);


                    if (stateWebContent != null) {
                        // read state.webContent.get()
                        stateWebContentGet = stateWebContent.get();
                    }
                    // The inner WebContent is observed as well, so that its own notifications
                    // trigger a header rebind.
                    updateRegistration(0, stateWebContentGet);
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (state != null) {
                        // read state.models
                        stateModels = state.getModels();
                    }
                    // Only the State wrapper is observed, not the list that get() returns, so only
                    // notifications from the wrapper set bit 0x4.
                    updateRegistration(2, stateModels);


                    if (stateModels != null) {
                        // read state.models.get()
                        stateModelsGet = stateModels.get();
                    }
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
        // A null click leaves the listener null, and setting it clears the listeners on both
        // views.
        if(click != null) {
            // read click != null ? click.getListener() : null
            clickGetListener = click.getListener();
        }
        }
        // batch finished
        if ((dirtyFlags & 0x2cL) != 0) {

            // With a null holder or State, setModels receives a null list.
            com.ld.phonestore.bind.AppBindingAdapter.setModels(this.baseRecycler, stateModelsGet);
        }
        if ((dirtyFlags & 0x2bL) != 0) {

            // setHeader receives the WebContent currently held, or null when the holder or its
            // State is missing.
            com.ld.phonestore.bind.AppBindingAdapter.setHeader(this.baseRecycler, stateWebContentGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Both views share one listener instance taken from the proxy.
            this.ivBack.setOnClickListener(clickGetListener);
            this.shareImg.setOnClickListener(clickGetListener);
        }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stateWebContent.get()
        flag 1 (0x2L): stateWebContent
        flag 2 (0x4L): stateModels
        flag 3 (0x8L): state
        flag 4 (0x10L): click
        flag 5 (0x20L): null
    flag mapping end*/
}
