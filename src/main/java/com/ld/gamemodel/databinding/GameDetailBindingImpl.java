/*
 * Builds the game detail binding by mapping 37 slots of the game_detail view tree and passing them
 * to GameDetailBinding. The tree includes a game_content_item layout whose own binding sits in
 * slot 8. That child binding is registered as local field 0, so its changes reach onFieldChange
 * and set bit 0x1 of mDirtyFlags. Invalidation, pending checks, rebinding and the lifecycle owner
 * are each forwarded to the child. Exceptions in invalidateAll, setLifecycleOwner and
 * executeBindings go to MethodExceptionHandler.
 */
package com.ld.gamemodel.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.gamemodel.BR;
import com.ld.gamemodel.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class GameDetailBindingImpl extends GameDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(37);
        // Inside the view in slot 1, the include tagged game_content_item gets slot 8 and is
        // inflated as R.layout.game_content_item. mapBindings therefore puts a binding object, not
        // a plain view, in bindings[8].
        sIncludes.setIncludes(1, new String[] {"game_content_item"}, new int[] {8}, new int[] {R.layout.game_content_item});
        // Slots 2 to 7 and 9 to 36 come from view ids. Slot 0 is the root, slot 1 the LinearLayout
        // holding the include, and slot 8 the include itself, which makes 37 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gbe, 2);
        sViewsWithIds.put(R.id.ggac, 3);
        sViewsWithIds.put(R.id.ggoc, 4);
        sViewsWithIds.put(R.id.gdl, 5);
        sViewsWithIds.put(R.id.gb, 6);
        sViewsWithIds.put(R.id.gr, 7);
        sViewsWithIds.put(R.id.coll_tl, 9);
        sViewsWithIds.put(R.id.banner_view, 10);
        sViewsWithIds.put(R.id.indicator_container, 11);
        sViewsWithIds.put(R.id.icon_img, 12);
        sViewsWithIds.put(R.id.title_text_id, 13);
        sViewsWithIds.put(R.id.label_layout, 14);
        sViewsWithIds.put(R.id.content_text_id, 15);
        sViewsWithIds.put(R.id.cl_msg, 16);
        sViewsWithIds.put(R.id.download_img, 17);
        sViewsWithIds.put(R.id.dating_text, 18);
        sViewsWithIds.put(R.id.tv_download_num, 19);
        sViewsWithIds.put(R.id.tv_reser_num, 20);
        sViewsWithIds.put(R.id.view1, 21);
        sViewsWithIds.put(R.id.view2, 22);
        sViewsWithIds.put(R.id.commend_title, 23);
        sViewsWithIds.put(R.id.commend_num, 24);
        sViewsWithIds.put(R.id.rc_list, 25);
        sViewsWithIds.put(R.id.all_container, 26);
        sViewsWithIds.put(R.id.check_all, 27);
        sViewsWithIds.put(R.id.image_fl, 28);
        sViewsWithIds.put(R.id.imagePlay, 29);
        sViewsWithIds.put(R.id.download_button, 30);
        sViewsWithIds.put(R.id.source_all_button, 31);
        sViewsWithIds.put(R.id.channel_icon_img, 32);
        sViewsWithIds.put(R.id.channel_name_tv, 33);
        sViewsWithIds.put(R.id.edite_add, 34);
        sViewsWithIds.put(R.id.channel_layout, 35);
        sViewsWithIds.put(R.id.channel_recycler, 36);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public GameDetailBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private GameDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Local field count 1 reserves field 0 for the included binding. The arguments follow the
        // superclass's alphabetical parameter order, so each cast must match the slot of the named
        // view: for example, allContainer is slot 26 and bannerView is slot 10.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[26]
            , (com.ld.game.widget.HorizontallyNestRecyclerView) bindings[10]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.FrameLayout) bindings[35]
            , (android.widget.TextView) bindings[33]
            , (com.ld.game.widget.MyRecyclerView) bindings[36]
            , (android.widget.TextView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (com.ld.game.widget.HighBlueDownloadButton) bindings[30]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[34]
            , (com.ld.gamemodel.databinding.GameContentItemBinding) bindings[8]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[7]
            , (com.ruffian.library.widget.RImageView) bindings[12]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (com.ld.game.widget.CusCoordinatorLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[31]
            , (com.ld.game.widget.MarqueeTextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            );
        // Registers the child binding as contained in this one, so its change notifications arrive
        // here as local field 0.
        setContainedBinding(this.gameContentItem);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clears the tags of the inner LinearLayout and the root that mapBindings relied on;
        // setRootTag then records this binding on the root view.
        this.mboundView1.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized(this) {
                    // 2L is bit 1, one above the only mapped flag (0x1 for gameContentItem), so it
                    // marks a full rebind. The child is invalidated as well so that its own flags
                    // are set.
                    mDirtyFlags = 2L;
            }
            gameContentItem.invalidateAll();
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
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // 0.
        if (gameContentItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        try {
            super.setLifecycleOwner(lifecycleOwner);
            // The owner is also passed to the child, so the included layout uses the same
            // lifecycle owner.
            gameContentItem.setLifecycleOwner(lifecycleOwner);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only field 0, the included binding, is observed; any other id returns false and
                // causes no rebind.
                return onChangeGameContentItem((com.ld.gamemodel.databinding.GameContentItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGameContentItem(com.ld.gamemodel.databinding.GameContentItemBinding GameContentItem, int fieldId) {
        switch (fieldId) {
            // Only a BR._all notification sets bit 0x1; other field ids are ignored. For example,
            // after invalidateAll the flags are 0x2, and such a notification makes them 0x3.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        try {
            synchronized(this) {
                // The flags are cleared under the lock before the child runs, so a change reported
                // during the child's pass sets bits that stay for the next pass.
                mDirtyFlags = 0;
            }
            executeBindingsOn(gameContentItem);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gameContentItem
        flag mapping end*/
}
