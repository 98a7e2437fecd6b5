/*
 * Connects the community page fragment's views to its Click and CommunityPageState variables. The
 * constructor maps nine views, clears the tags used to locate them, stores the binding on the root
 * and calls invalidateAll. setVariable sends id 4 to setState and id 1 to setClick. Only setClick
 * raises a dirty bit and requests a rebind. executeBindings takes and clears the flags under the
 * lock. Then, if bit 0x2 (click changed) or bit 0x4 (rebind everything) is set, it reads the
 * click's refresh listener and passes it, possibly null, to AppBindingAdapter.onRefresh for the
 * SmartRefreshLayout.
 */
package com.ld.phonestore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;

public class CommunityPageFragmentBindingImpl extends CommunityPageFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 8 are found by id. Slot 0, the root LinearLayout, and slot 1, the
        // SmartRefreshLayout, have no entry here and are found by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_search_button, 2);
        sViewsWithIds.put(R.id.search_bg, 3);
        sViewsWithIds.put(R.id.top_search_tv, 4);
        sViewsWithIds.put(R.id.search_icon, 5);
        sViewsWithIds.put(R.id.scan_icon, 6);
        sViewsWithIds.put(R.id.red_point, 7);
        sViewsWithIds.put(R.id.content_rc, 8);
    }

    public CommunityPageFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, one for each view field, indexed as in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CommunityPageFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Only these two views were located by tag, so only their tags need clearing. The other
        // views were located by id.
        this.containerLl.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try{synchronized(this) {
            // 0x4 is the rebind-everything bit. It falls inside the 0x6 mask in executeBindings,
            // so the refresh listener is bound on the first pass even when no click has been set.
            mDirtyFlags = 0x4L;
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
        // Variable id 4 is the state and 1 is the click. Any other id returns false without
        // touching either field.
        if (4 == variableId) {
            setState((com.ld.phonestore.fragment.CommunityPageFragment.CommunityPageState) variable);
        }
        else if (1 == variableId) {
            setClick((com.ld.phonestore.fragment.CommunityPageFragment.Click) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.ld.phonestore.fragment.CommunityPageFragment.Click Click) {try{
        this.mClick = Click;
        synchronized(this) {
            // ORs in 0x2 so a pending 0x4 from invalidateAll is kept and is not overwritten.
            mDirtyFlags |= 0x2L;
        }
        // Tells property-change listeners that property id 1, the click, has changed. Then
        // requestRebind schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }catch(Throwable t_o){com.ld.phonestore.network.method.MethodExceptionHandler.handleException(t_o);}}
    @Override
    public void setState(@Nullable com.ld.phonestore.fragment.CommunityPageFragment.CommunityPageState State) {try{
        // Only stores the state. It sets no dirty bit and requests no rebind, so setting it alone
        // never starts a binding pass.
        this.mState = State;
    }catch(Throwable t_o){com.ld.phonestore.network.method.MethodExceptionHandler.handleException(t_o);}}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        try{long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags together under the lock means a setter that runs
            // during this pass raises its bit for the next pass instead of having it lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ld.phonestore.fragment.CommunityPageFragment.Click click = mClick;

        // 0x6 is 0x2 | 0x4. For example, right after construction the flags are 0x4, 0x4 & 0x6 =
        // 0x4 is nonzero, and the listener is bound. After only setState the flags stay 0, and
        // nothing runs.
        long dirtyFlagsOr = dirtyFlags & 0x6L;
        com.scwang.smart.refresh.layout.listener.OnRefreshListener clickOnRefreshListener = null;
        if (dirtyFlagsOr != 0) {



                // With a null click the listener stays null, and that null is still handed to the
                // adapter below.
                if (click != null) {
                    // read click.onRefreshListener
                    clickOnRefreshListener = click.getOnRefreshListener();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Called whenever the click or the rebind-everything bit changed, even when the
            // listener is null.
            com.ld.phonestore.bind.AppBindingAdapter.onRefresh(this.refreshLayout, clickOnRefreshListener);
        }
    }catch(Throwable t_o){com.ld.phonestore.network.method.MethodExceptionHandler.handleException(t_o);}}
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
