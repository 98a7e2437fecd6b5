/*
 * Turns a TimeModel into view state for item_time: the time string gets ":00" appended for the
 * TextView, and `line` goes to CommonBindingAdapter.invisible with true when position is nonzero.
 * setM and invalidateAll set bits in mDirtyFlags and request a rebind, and executeBindings later
 * takes and clears those bits under the lock before touching views. Throwables from these steps go
 * to MethodExceptionHandler instead of propagating.
 */
package com.ld.phonestore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ld.architecture.ui.bind.CommonBindingAdapter;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.phonestore.ui.model.TimeModel;

public class ItemTimeBindingImpl extends ItemTimeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView2;

  public ItemTimeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // No ids or includes are mapped, so the 3 slots hold the tagged views: the constructor below
    // reads 0 as the LinearLayout, 1 as line and 2 as the TextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemTimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        );
    // Binding tags are only needed while mapping, so each mapped view is cleared here.
    this.line.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first bind pass runs even if setM is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    try {
      synchronized(this) {
        // Bit 0x2 means rebind all and bit 0x1 means mM changed; executeBindings tests both
        // through the 0x3 mask.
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
    // 2 is the id for m; any other id is ignored and reported as false.
    if (2 == variableId) {
      setM((com.ld.phonestore.ui.model.TimeModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setM(@Nullable TimeModel M) {
    try {
      this.mM = M;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      // Observers of bindable property 2 are told of the change before the views refresh.
      notifyPropertyChanged(2);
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
        // Copying and clearing under the lock means a setM arriving mid-pass sets a fresh bit and
        // gets its own pass rather than being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
      }
      int mMPosition = 0;
      boolean invisibleM0Position = false;
      java.lang.String mMTime = null;
      java.lang.String androidTextStringValue = null;
      com.ld.phonestore.ui.model.TimeModel m = mM;

      if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, position stays 0 and time null, so line is not hidden and the
                // text becomes "null:00". Example: time "14" and position 3 give "14:00" and
                // invisible true.
                if (m != null) {
                    // read m.position
                    mMPosition = m.getPosition();
                    // read m.time
                    mMTime = m.getTime();
                }


                // read m.position != 0
                invisibleM0Position = (mMPosition) != (0);


                // read (m.time) + (":00")
                androidTextStringValue = (mMTime) + (":00");
      }
      if ((dirtyFlags & 0x3L) != 0) {

        CommonBindingAdapter.invisible(this.line, invisibleM0Position);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, androidTextStringValue);
      }
    } catch (Throwable e) {
      MethodExceptionHandler.handleException(e);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
