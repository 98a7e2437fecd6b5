/*
 * Connects the plate layout's clickable views to one ClickProxy variable. The constructor maps
 * twenty-five views into the bindings array, clears the tags on the six views found by tag, stores
 * the binding on the root and calls invalidateAll. setVariable sends id 1 to setClick, which
 * raises dirty bit 0x1, notifies listeners and requests a rebind. executeBindings takes and clears
 * the flags under the lock. If bit 0x1 (click changed) or bit 0x2 (rebind everything) is set, it
 * reads the proxy's listener and attaches that same listener, possibly null, to backImage,
 * searchImage, sendPost and sortLl.
 */
package com.ld.phonestore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;

public class CommunityPlateLayoutBindingImpl extends CommunityPlateLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 6 to 24 are found by id. Slots 0 to 5 are found by tag: smartRefreshLayout,
        // hotPostRecommend, backImage, searchImage, sortLl and sendPost.
        sViewsWithIds.put(R.id.item_one, 6);
        sViewsWithIds.put(R.id.item_two, 7);
        sViewsWithIds.put(R.id.item_three, 8);
        sViewsWithIds.put(R.id.app_bar_layout, 9);
        sViewsWithIds.put(R.id.bg_image, 10);
        sViewsWithIds.put(R.id.coll_rl, 11);
        sViewsWithIds.put(R.id.fl, 12);
        sViewsWithIds.put(R.id.image, 13);
        sViewsWithIds.put(R.id.title_tv, 14);
        sViewsWithIds.put(R.id.content_tv, 15);
        sViewsWithIds.put(R.id.container_ll, 16);
        sViewsWithIds.put(R.id.toolbar_fl, 17);
        sViewsWithIds.put(R.id.header_view, 18);
        sViewsWithIds.put(R.id.header_tv, 19);
        sViewsWithIds.put(R.id.magic_indicator, 20);
        sViewsWithIds.put(R.id.sort_time, 21);
        sViewsWithIds.put(R.id.viewPager2, 22);
        sViewsWithIds.put(R.id.send_post_bg, 23);
        sViewsWithIds.put(R.id.loading_bar, 24);
    }

    public CommunityPlateLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-five slots, one per view field. Slot 0 is the root SmartRefreshLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private CommunityPlateLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[1]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[13]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[7]
            , (android.widget.ProgressBar) bindings[24]
            , (net.lucode.hackware.gamemodel.magicindicator.MagicIndicator) bindings[20]
            , (android.widget.ImageView) bindings[3]
            , (com.ld.lihang.ShadowLayout) bindings[5]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[23]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[17]
            , (androidx.viewpager2.widget.ViewPager2) bindings[22]
            );
        // These six views are exactly the ones located by tag in slots 0 to 5, so their tags are
        // cleared after mapping.
        this.backImage.setTag(null);
        this.hotPostRecommend.setTag(null);
        this.searchImage.setTag(null);
        this.sendPost.setTag(null);
        this.smartRefreshLayout.setTag(null);
        this.sortLl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try{synchronized(this) {
            // 0x2 is the rebind-everything bit. It falls inside the 0x3 mask, so the listeners are
            // attached on the first pass even before setClick is called.
            mDirtyFlags = 0x2L;
        }
        requestRebind();}catch(Throwable t_o){com.ld.phonestore.network.method.MethodExceptionHandler.handleException(t_o);}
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
        // Only variable id 1 is accepted. Any other id returns false and leaves mClick unchanged.
        if (1 == variableId) {
            setClick((com.ld.architecture.ui.bind.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.ld.architecture.ui.bind.ClickProxy Click) {try{
        this.mClick = Click;
        synchronized(this) {
            // ORs in 0x1 so a pending 0x2 from invalidateAll survives until the next binding pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners that property id 1 changed, and then schedules executeBindings through
        // requestRebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }catch(Throwable t_o){com.ld.phonestore.network.method.MethodExceptionHandler.handleException(t_o);}}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, because the constructor declared zero local fields.
        return false;
    }

    @Override
    protected void executeBindings() {
try{
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a setClick that runs during
            // this pass raises its bit for the next pass instead of having it dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ld.architecture.ui.bind.ClickProxy click = mClick;
        android.view.View.OnClickListener androidViewViewOnClickListener = null;
        // 0x3 is 0x1 | 0x2. For example, after construction the flags are 0x2, 0x2 & 0x3 is
        // nonzero, and the four views get a listener. If the flags are 0, nothing is reattached.
        long dirtyFlagsOr = dirtyFlags & 0x3L;
        if (dirtyFlagsOr != 0) {



                // A null proxy leaves the listener null. Passing null to setOnClickListener below
                // then removes any listener set earlier.
                if (click != null) {
                    // read click.listener
                    androidViewViewOnClickListener = click.getListener();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All four views share one listener instance, so any code that tells the clicks apart
            // must look at the View passed to onClick.
            this.backImage.setOnClickListener(androidViewViewOnClickListener);
            this.searchImage.setOnClickListener(androidViewViewOnClickListener);
            this.sendPost.setOnClickListener(androidViewViewOnClickListener);
            this.sortLl.setOnClickListener(androidViewViewOnClickListener);
        }
    }catch(Throwable t_o){com.ld.phonestore.network.method.MethodExceptionHandler.handleException(t_o);}}
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
