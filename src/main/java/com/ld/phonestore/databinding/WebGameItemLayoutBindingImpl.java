/*
 * Binds one web-game list item. The game info object's name goes to a text view, and its icon
 * address goes to a rounded image view through the app's image adapter. The item has no included
 * layouts and observes no fields, so only setM and invalidateAll raise dirty bits. executeBindings
 * takes those bits under the lock, reads the object's fields and pushes both values whenever bit
 * 0x1 or 0x2 is set. Exceptions from each entry point go to MethodExceptionHandler.
 */
package com.ld.phonestore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ld.game.entry.WebGameInfo;
import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.makeramen.roundedimageview.RoundedImageView;

public class WebGameItemLayoutBindingImpl extends WebGameItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts. Only the play image is found by id, in slot 3; slots 1 and 2 are
        // located through their binding tags.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gamePlay, 3);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    public WebGameItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WebGameItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, because the bound object is read directly rather than
        // watched.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (RoundedImageView) bindings[1]
            , (ImageView) bindings[3]
            );
        this.contentTv.setTag(null);
        this.gameImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves bit 0x2 set, so the first pass fills the views even before setM is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the game info property; other ids return false.
        if (2 == variableId) {
            setM((WebGameInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable WebGameInfo M) {
        try {
        this.mM = M;
        synchronized(this) {
            // Bit 0x1 marks a new object. Together with 0x2 it forms the 0x3 mask that gates all
            // work in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
        }catch (Throwable e){
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        try{
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WebGameInfo m = mM;
        java.lang.String mGameName = null;
        java.lang.String mIcon = null;
        java.lang.String iconUrl = null;
        boolean mMIconIsEmpty = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null object both fields stay null, so the text view receives null and the
                // icon takes the null-icon branch below.
                if (m != null) {
                    // read m.gameName
                    mGameName = m.gameName;
                    // read m.icon
                    mIcon = m.icon;
                }


                // read m.icon == null
                mMIconIsEmpty = mIcon == null;
            if((dirtyFlags & 0x3L) != 0) {
                if(mMIconIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // an empty URL stands in for a missing icon
                iconUrl = ((mMIconIsEmpty) ? ("") : (mIcon));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both setters run together on every pass that clears the mask. For example, after
            // setM(info) the flags are 0x1, and 0x1 & 0x3 is nonzero, so the text and image are
            // both refreshed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentTv, mGameName);
            com.ld.phonestore.bind.AppBindingAdapter.imageGameIconUrl(this.gameImage, iconUrl);
        }
        }catch (Throwable e){
            MethodExceptionHandler.handleException(e);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
