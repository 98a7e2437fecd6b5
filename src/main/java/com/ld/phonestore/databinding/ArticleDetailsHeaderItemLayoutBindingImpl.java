/*
 * Binds a WebContent model onto the article header views: the title, the game type, the comment
 * count, the like and favorite hints, the visibility of the two animations, and an optional game
 * card with a name and an icon. setM registers the model as observed field 0 and sets bit 0x1;
 * change notifications from the model set that same bit, and invalidateAll sets 0x2.
 * executeBindings takes and clears the dirty bits, reads each value from the model once into
 * locals, uses empty strings in place of a missing game name or icon URL, and then writes all ten
 * view properties together whenever bit 0x1 or 0x2 is set. Exceptions in these steps go to
 * MethodExceptionHandler.handleException.
 */
package com.ld.phonestore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ld.architecture.ui.bind.CommonBindingAdapter;
import com.ld.phonestore.R;
import com.ld.phonestore.bind.AppBindingAdapter;
import com.ld.phonestore.network.entry.ArticleNewBean;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class ArticleDetailsHeaderItemLayoutBindingImpl extends ArticleDetailsHeaderItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The seven views that have ids but no expressions get
        // slots 11 to 17.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.article_web, 11);
        sViewsWithIds.put(R.id.favorite_layout, 12);
        sViewsWithIds.put(R.id.favorite_img, 13);
        sViewsWithIds.put(R.id.zan_layout, 14);
        sViewsWithIds.put(R.id.zan_img, 15);
        sViewsWithIds.put(R.id.link_custom, 16);
        sViewsWithIds.put(R.id.detail_button, 17);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ArticleDetailsHeaderItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots: index 0 is the root, 1 to 10 are views with bound expressions, and 11 to
        // 17 are the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ArticleDetailsHeaderItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices must line up with the superclass parameter order, for example commentTx is
        // bindings[10] and tvHeaderTitle is bindings[1].
        super(bindingComponent, root, 1
            , (com.ld.phonestore.widget.MyAndroidWeb) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[5]
            );
        this.commentTx.setTag(null);
        this.contentId.setTag(null);
        this.favoriteAnimationImg.setTag(null);
        this.favoriteTv.setTag(null);
        this.gameLayout.setTag(null);
        this.gameTitle.setTag(null);
        this.iconImg.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvHeaderTitle.setTag(null);
        this.zanAnimationImg.setTag(null);
        this.zanTv.setTag(null);
        setRootTag(root);
        // Leaves bit 0x2 set so the first executeBindings fills every view, even before any model
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
        synchronized(this) {
            // 0x2 is the full-refresh bit and lies inside the 0x3 mask that executeBindings tests.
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
        // Variable id 2 is the model m; any other id returns false.
        if (2 == variableId) {
            setM((com.ld.phonestore.ui.model.ArticleDetailModel.WebContent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable com.ld.phonestore.ui.model.ArticleDetailModel.WebContent M) {
        try {
        // Moves observation at local field 0 from the previous model to this one, so that later
        // change notifications from the new model reach onChangeM.
        updateRegistration(0, M);
        this.mM = M;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeM((com.ld.phonestore.ui.model.ArticleDetailModel.WebContent) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(com.ld.phonestore.ui.model.ArticleDetailModel.WebContent M, int fieldId) {
        // Only field id 0 marks bit 0x1; any other property id the model reports returns false and
        // schedules nothing.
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
        synchronized(this) {
            // The bits are taken and reset under the lock, so a model change during this pass sets
            // fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // m
        com.ld.phonestore.ui.model.ArticleDetailModel.WebContent m = mM;
        // These defaults are what the views receive when m is null: null texts, false visibility
        // flags and a count of 0.
        java.lang.String mCollectedHint = null;
        boolean mIsCollected = false;
        java.lang.String mLikedHint = null;
        boolean mIsLied = false;
        int mGetCommendNum = 0;
        java.lang.CharSequence mGetTitle = null;
        java.lang.String mGetGameType = null;
        ArticleNewBean.DataDTO mGetData = null;
        ArticleNewBean.DataDTO.GameInfo mGetDataGameInfo = null;
        java.lang.String mCommentText = null;
        boolean mGetDataGameInfoNotNull = false;
        java.lang.String mGetDataGameInfoGameName = null;
        java.lang.String mGetDataGameInfoGameSltUrl = null;
        boolean mGetDataGameInfoGameNameNull = false;
        boolean mGetDataGameInfoGameSltUrlNull = false;
        java.lang.String mGameTitleText = null;
        java.lang.String mIconUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With m null, every value keeps its default and data stays null, so the game card
                // lookup below also gives null.
                if (m != null) {
                    // read m.getData()
                    mGetData = m.getData();
                    // read m.collectedHint()
                    mCollectedHint = m.collectedHint();
                    // read m.isCollected()
                    mIsCollected = m.isCollected();
                    // read m.likedHint()
                    mLikedHint = m.likedHint();
                    // read m.getCommendNum()
                    mGetCommendNum = m.getCommendNum();
                    // read m.getTitle()
                    mGetTitle = m.getTitle();
                    // read m.getGameType()
                    mGetGameType = m.getGameType();
                    // read m.isLied()
                    mIsLied = m.isLied();
                }

            // gameInfo is read only when data exists; otherwise it stays null.
            if (mGetData != null) {
                // read m.getData().gameInfo
                mGetDataGameInfo = mGetData.gameInfo;
            }

            // comment count label
            mCommentText = "\u8bc4\u8bba   " + mGetCommendNum;
            // read m.getData().gameInfo != null
            mGetDataGameInfoNotNull = (mGetDataGameInfo) != (null);
            if (mGetDataGameInfo != null) {
                // read m.getData().gameInfo.gameName
                mGetDataGameInfoGameName = mGetDataGameInfo.gameName;
                // read m.getData().gameInfo.gameSltUrl
                mGetDataGameInfoGameSltUrl = mGetDataGameInfo.gameSltUrl;
            }
            // read m.getData().gameInfo.gameName == null
            mGetDataGameInfoGameNameNull = (mGetDataGameInfoGameName) == (null);
            // read m.getData().gameInfo.gameSltUrl == null
            mGetDataGameInfoGameSltUrlNull = (mGetDataGameInfoGameSltUrl) == (null);
            // These steps record in the local dirtyFlags which side of each null test holds, using
            // bits 0x4 to 0x20 from the mapping below.
            if((dirtyFlags & 0x3L) != 0) {
                if(mGetDataGameInfoGameNameNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(mGetDataGameInfoGameSltUrlNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

                // read m.getData().gameInfo.gameSltUrl == null ? "" : m.getData().gameInfo.gameSltUrl
                mIconUrl = ((mGetDataGameInfoGameSltUrlNull) ? ("") : (mGetDataGameInfoGameSltUrl));
                // read m.getData().gameInfo.gameName == null ? "" : m.getData().gameInfo.gameName
                mGameTitleText = ((mGetDataGameInfoGameNameNull) ? ("") : (mGetDataGameInfoGameName));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Every write uses the same 0x3 mask, so any change to the model refreshes the whole
            // header.
            TextViewBindingAdapter.setText(this.commentTx, mCommentText);
            TextViewBindingAdapter.setText(this.contentId, mGetGameType);
            // The favorite animation is driven by isCollected and the like animation by isLied.
            CommonBindingAdapter.visible(this.favoriteAnimationImg, mIsCollected);
            TextViewBindingAdapter.setText(this.favoriteTv, mCollectedHint);
            CommonBindingAdapter.visible(this.gameLayout, mGetDataGameInfoNotNull);
            TextViewBindingAdapter.setText(this.gameTitle, mGameTitleText);
            // The icon is loaded by AppBindingAdapter.imageGameIconUrl with the URL, or with ""
            // when there is none.
            AppBindingAdapter.imageGameIconUrl(this.iconImg, mIconUrl);
            TextViewBindingAdapter.setText(this.tvHeaderTitle, mGetTitle);
            CommonBindingAdapter.visible(this.zanAnimationImg, mIsLied);
            TextViewBindingAdapter.setText(this.zanTv, mLikedHint);
        }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): null
        flag 2 (0x4L): m.getData().gameInfo.gameSltUrl != null
        flag 3 (0x8L): m.getData().gameInfo.gameSltUrl == null
        flag 4 (0x10L): m.getData().gameInfo.gameName != null
        flag 5 (0x20L): m.getData().gameInfo.gameName == null
    flag mapping end*/
}
