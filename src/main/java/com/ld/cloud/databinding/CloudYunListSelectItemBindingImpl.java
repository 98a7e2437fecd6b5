/*
 * Concrete binding for a selectable list item: mapBindings fills 14 slots, with the root
 * RLinearLayout in slot 0 and 13 inner views in slots 1 to 13, and all of them go to the base
 * constructor. Unlike a binding that keeps its root in a private field, this one passes
 * bindings[0] to the base class. invalidateAll sets mDirtyFlags to 0x1 and requests a rebind, and
 * executeBindings only clears it. No variables or bound expressions exist.
 */
package com.ld.cloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ld.cloud.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class CloudYunListSelectItemBindingImpl extends CloudYunListSelectItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot table for mapBindings; every index must stay below the 14 slots requested.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(R.id.item_layout, 1);
    sViewsWithIds.put(R.id.img, 2);
    sViewsWithIds.put(R.id.error_background, 3);
    sViewsWithIds.put(R.id.statusLayout, 4);
    sViewsWithIds.put(R.id.statusImg, 5);
    sViewsWithIds.put(R.id.statusReason, 6);
    sViewsWithIds.put(R.id.statusHintTv, 7);
    sViewsWithIds.put(R.id.futureMaintain, 8);
    sViewsWithIds.put(R.id.backgroundView, 9);
    sViewsWithIds.put(R.id.selectImg, 10);
    sViewsWithIds.put(R.id.bottom_layout, 11);
    sViewsWithIds.put(R.id.deviceImg, 12);
    sViewsWithIds.put(R.id.deviceName, 13);
  }

  /**
   * All bits set until the constructor's invalidateAll call writes 0x1.
   */
  private long mDirtyFlags = -1L;

  public CloudYunListSelectItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 slots: root slot 0 plus the 13 registered ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private CloudYunListSelectItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order. For example, backgroundView (slot 9) comes
    // first, and the root from bindings[0] is the ninth view argument.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[9]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (com.ruffian.library.widget.RFrameLayout) bindings[3]
        , (com.ruffian.library.widget.RTextView) bindings[8]
        , (com.ld.cloud.widget.ScreenImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.ruffian.library.widget.RLinearLayout) bindings[0]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[6]
        );
    // rootLayout is a base-class field; its tag is cleared before setRootTag associates this
    // binding with root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    try {
      synchronized(this) {
          // The only bit set in this class; any nonzero value means a full invalidation is
          // pending.
          mDirtyFlags = 0x1L;
      }
      requestRebind();
    } catch (Throwable th) {
      // Failures are passed to MethodExceptionHandler.handleException and not rethrown.
      MethodExceptionHandler.handleException(th);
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
    // Accepts any variableId and stores nothing, always returning true.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are observed (count 0), so notifications are ignored.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    try {
      synchronized(this) {
          // The only work of a pass is resetting the flags.
          mDirtyFlags = 0;
      }
    } catch (Throwable th) {
      MethodExceptionHandler.handleException(th);
    }
  }
}
