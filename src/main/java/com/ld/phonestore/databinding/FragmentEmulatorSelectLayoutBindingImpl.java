/*
 * Concrete binding for the emulator-select layout, which has no variables and no expressions.
 * Construction maps eight views, passes seven of them to the superclass, keeps the root
 * LinearLayout, and schedules one bind. The dirty flag only records that a bind is pending:
 * executeBindings just clears it. As a result, hasPendingBindings is true from construction until
 * the first bind runs.
 */
package com.ld.phonestore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.network.method.MethodExceptionHandler;

public class FragmentEmulatorSelectLayoutBindingImpl extends FragmentEmulatorSelectLayoutBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The layout has no include tags, so there is nothing to map.
    sIncludes = null;
    // Slots 1 to 7 are the id-only views and slot 0 is the root, which gives the 8 slots passed to
    // mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.ld.phonestore.R.id.topLayout, 1);
    sViewsWithIds.put(com.ld.phonestore.R.id.tv_select, 2);
    sViewsWithIds.put(com.ld.phonestore.R.id.tv_center, 3);
    sViewsWithIds.put(com.ld.phonestore.R.id.image_close, 4);
    sViewsWithIds.put(com.ld.phonestore.R.id.state, 5);
    sViewsWithIds.put(com.ld.phonestore.R.id.rv, 6);
    sViewsWithIds.put(com.ld.phonestore.R.id.sure_btn, 7);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentEmulatorSelectLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentEmulatorSelectLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observed local fields, which is why onFieldChange can always return false.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (com.drake.statelayout.StateLayout) bindings[5]
        , (android.widget.Button) bindings[7]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's tag is used by mapBindings and is cleared once the root is captured.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    try {
    synchronized(this) {
        // With no variables, bit 0x1 alone stands for "everything needs binding".
        mDirtyFlags = 0x1L;
    }
    requestRebind();
    }catch(Throwable throwable) {  MethodExceptionHandler.handleException(throwable); } 
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Nothing is stored, and every id, known or not, yields true.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    try {
    // Clearing the flag is the whole bind; no view is touched.
    synchronized(this) {
        mDirtyFlags = 0;
    }
    }catch(Throwable throwable) {  MethodExceptionHandler.handleException(throwable); } 
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
