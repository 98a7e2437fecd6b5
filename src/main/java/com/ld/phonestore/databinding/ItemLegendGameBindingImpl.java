/*
 * Copies fields of a LegendGameModel onto a game row: the model's tag, the item's gameName and
 * serverName, and the game info's getGameSltUrl value loaded into the image. setM stores the model
 * and raises the model bit, and invalidateAll raises the full-refresh bit. executeBindings takes
 * and clears the bits and, if either is set, walks model, item and game info, stopping at the
 * first null, then writes all four views. The model is never registered for notifications, so only
 * a new setM or invalidateAll refreshes the row. Throwables go to
 * MethodExceptionHandler.handleException.
 */
package com.ld.phonestore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;

public class ItemLegendGameBindingImpl extends ItemLegendGameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // line and download_btn have ids but no expressions, so they take slots 5 and 6; slots 0
        // to 4 are the tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line, 5);
        sViewsWithIds.put(R.id.download_btn, 6);
    }

    public ItemLegendGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, matching indices 0 to 6 read in the constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemLegendGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is zero, and setM below registers nothing.
        super(bindingComponent, root, 0
                , (com.ld.game.widget.BlueDownloadButton) bindings[6]
                , (android.widget.ImageView) bindings[1]
                , (android.view.View) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        // The tags used to find these views are cleared once they are stored.
        this.image.setTag(null);
        this.parent.setTag(null);
        this.tvInfo.setTag(null);
        this.tvName.setTag(null);
        this.tvTag.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized (this) {
                // 0x2 is the full-refresh bit. It replaces pending bits because it alone passes
                // the 0x3 test.
                mDirtyFlags = 0x2L;
            }
            requestRebind();
        } catch (Throwable e) {
            com.ld.phonestore.network.method.MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            setM((com.ld.phonestore.ui.model.LegendGameModel) variable);
        } else {
            // Ids other than 2 return false, so the caller knows the variable is not part of this
            // layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setM(@Nullable com.ld.phonestore.ui.model.LegendGameModel M) {
        try {
            // There is no updateRegistration call, so changes inside the model never reach
            // onFieldChange.
            this.mM = M;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        } catch (Throwable e) {
            com.ld.phonestore.network.method.MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no change ever needs handling here.
        return false;
    }

    @Override
    protected void executeBindings() {
        try {
            long dirtyFlags = 0;
            synchronized (this) {
                // Reading and zeroing under the same lock keeps bits raised during the pass for
                // the next one.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }

            java.lang.String gameInfoGetGameSltUrl = null;
            java.lang.String mTag = null;
            java.lang.String itemServerName = null;
            java.lang.String itemGameName = null;
            com.ld.phonestore.ui.model.LegendGameModel mModel = mM;

            if ((dirtyFlags & 0x3L) != 0) {
                com.ld.phonestore.network.entry.LegendGame mItem = null;
                com.ld.phonestore.network.entry.GameInfo mItemGameInfo = null;
                if (mModel != null) {
                    // read m.tag
                    mTag = mModel.getTag();
                    // read m.item
                    mItem = mModel.getItem();
                }
                // A missing level leaves its values null, and the views are still written with
                // null. For example, a model with a null item gives tvTag its tag while tvInfo,
                // tvName and the image get null.
                if (mItem != null) {
                    // read m.item.serverName
                    itemServerName = mItem.serverName;
                    // read m.item.gameName
                    itemGameName = mItem.gameName;
                    // read m.item.gameInfo
                    mItemGameInfo = mItem.gameInfo;
                }
                if (mItemGameInfo != null) {
                    // read m.item.gameInfo.getGameSltUrl()
                    gameInfoGetGameSltUrl = mItemGameInfo.getGameSltUrl();
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // The image goes through the app's imageGameIconUrl adapter; the three texts use
                // the standard TextView adapter.
                com.ld.phonestore.bind.AppBindingAdapter.imageGameIconUrl(this.image, gameInfoGetGameSltUrl);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInfo, itemServerName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, itemGameName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTag, mTag);
            }
        } catch (Throwable e) {
            com.ld.phonestore.network.method.MethodExceptionHandler.handleException(e);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
