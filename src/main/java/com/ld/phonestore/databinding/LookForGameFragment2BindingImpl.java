/*
 * Binds a fragment layout holding a tab indicator, ViewPager2, empty view and search button,
 * taking a ClickProxy whose listener goes onto searchBtn. setClick and invalidateAll set bits in
 * mDirtyFlags and request a rebind; executeBindings swaps out those bits under the lock and
 * applies the listener. Throwables from these steps are passed to MethodExceptionHandler.
 */
package com.ld.phonestore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class LookForGameFragment2BindingImpl extends LookForGameFragment2Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 2 to 5 are located by view id, while slots 0 and 1 come from binding tags, which is
    // why mapBindings gets an array of 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view, 2);
    sViewsWithIds.put(R.id.tab_layout, 3);
    sViewsWithIds.put(R.id.view_pager, 4);
    sViewsWithIds.put(R.id.emptyView, 5);
  }

  public LookForGameFragment2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private LookForGameFragment2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are positional and must match the abstract parent's constructor order: emptyView,
    // root, searchBtn, tab_layout, view, view_pager.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (net.lucode.hackware.gamemodel.magicindicator.MagicIndicator) bindings[3]
        , (android.view.View) bindings[2]
        , (androidx.viewpager2.widget.ViewPager2) bindings[4]
        );
    // Only the two tag-mapped views carry binding tags, so just these are cleared.
    this.root.setTag(null);
    this.searchBtn.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    try {
      synchronized(this) {
        // 0x2 requests a full rebind; the 0x3 test in executeBindings reacts to it or to the click
        // bit 0x1.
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
    // Variable id 1 is click; other ids return false so the caller knows nothing was set.
    if (1 == variableId) {
      setClick((ClickProxy) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClick(@Nullable ClickProxy Click) {
    try {
      this.mClick = Click;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      // Notifying id 1 informs observers of the bindable property before the rebind is scheduled.
      notifyPropertyChanged(1);
      super.requestRebind();
    } catch (Throwable e) {
      MethodExceptionHandler.handleException(e);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    try {
      long dirtyFlags = 0;
      synchronized(this) {
        // Reading and zeroing together under the lock keeps a concurrent setClick from losing its
        // dirty bit.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
      }
      android.view.View.OnClickListener clickGetListener = null;
      ClickProxy click = mClick;

      if ((dirtyFlags & 0x3L) != 0) {
        // A null ClickProxy leaves the listener null, so setOnClickListener(null) drops any
        // listener set earlier.
        if (click != null) {
          // read click.listener
          clickGetListener = click.getListener();
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {

        this.searchBtn.setOnClickListener(clickGetListener);
      }
    } catch (Throwable e) {
      MethodExceptionHandler.handleException(e);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
