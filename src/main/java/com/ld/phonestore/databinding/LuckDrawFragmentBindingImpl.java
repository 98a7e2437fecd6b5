/*
 * Binds a lucky-draw fragment layout whose bindable ClickProxy supplies the click listener for
 * ivBack, alongside a RecyclerView, a centre TextView and an empty-state image. Setting the proxy
 * or invalidating marks mDirtyFlags and requests a rebind, and executeBindings reads then clears
 * the flags under the lock before setting the listener. Throwables in these paths are handed to
 * MethodExceptionHandler.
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

public class LuckDrawFragmentBindingImpl extends LuckDrawFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // tv_center, rlv and bkEmptyView are found by id into slots 2 to 4; slots 0 and 1 are the
    // tagged root LinearLayout and ivBack, for 5 slots in all.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_center, 2);
    sViewsWithIds.put(R.id.rlv, 3);
    sViewsWithIds.put(R.id.bkEmptyView, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public LuckDrawFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private LuckDrawFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order must follow the parent constructor: bkEmptyView, ivBack, rlv, tv_center, each cast
    // from its slot.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.ivBack.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Tags are reset on the tag-mapped views once they are held in fields.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    try {
      synchronized(this) {
        // 0x2 forces the next pass to rebind everything regardless of whether click was set.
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
    // Only id 1, the click variable, is handled here.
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
      notifyPropertyChanged(1);
      // The property change is announced first, then a rebind pass is requested to apply the new
      // listener.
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
        dirtyFlags = mDirtyFlags;
        // Taking a snapshot and zeroing under the lock means each change is applied by exactly one
        // pass.
        mDirtyFlags = 0;
      }
      android.view.View.OnClickListener clickGetListener = null;
      ClickProxy click = mClick;

      if ((dirtyFlags & 0x3L) != 0) {
        // Without a proxy the listener stays null, and ivBack loses any listener it had.
        if (click != null) {
          // read click.listener
          clickGetListener = click.getListener();
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {

        this.ivBack.setOnClickListener(clickGetListener);
      }
    } catch (Throwable e) {
      MethodExceptionHandler.handleException(e);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
