/*
 * Concrete binding for a list item whose root RLinearLayout sits in slot 0 and whose 15 inner
 * views sit in slots 1 to 15. The views are passed to the base constructor in its parameter order.
 * It declares no variables and no bound expressions. invalidateAll sets mDirtyFlags to 0x1 and
 * requests a rebind, and executeBindings only clears the flags. Failures in either of these go to
 * MethodExceptionHandler.handleException.
 */
package com.ld.cloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ld.cloud.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class CloudYunListItemBindingImpl extends CloudYunListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * View id to slot index table read by mapBindings; every index must be below the 16 slots
   * requested in the constructor.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(R.id.itemLayout, 1);
    sViewsWithIds.put(R.id.img, 2);
    sViewsWithIds.put(R.id.error_background, 3);
    sViewsWithIds.put(R.id.statusLayout, 4);
    sViewsWithIds.put(R.id.statusImg, 5);
    sViewsWithIds.put(R.id.statusReason, 6);
    sViewsWithIds.put(R.id.statusHintTv, 7);
    sViewsWithIds.put(R.id.futureMaintain, 8);
    sViewsWithIds.put(R.id.rl_bottom, 9);
    sViewsWithIds.put(R.id.remain_time, 10);
    sViewsWithIds.put(R.id.ig_manage, 11);
    sViewsWithIds.put(R.id.rt_mange_menu_bubble, 12);
    sViewsWithIds.put(R.id.bottom_layout, 13);
    sViewsWithIds.put(R.id.deviceImg, 14);
    sViewsWithIds.put(R.id.deviceName, 15);
  }

  /**
   * All bits set at first; the constructor's invalidateAll call overwrites this with 0x1.
   */
  private long mDirtyFlags = -1L;

  /**
   * Root layout from slot 0; it is held only here, not passed to the base class.
   */
  @NonNull
  private final com.ruffian.library.widget.RLinearLayout mboundView0;

  public CloudYunListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 slots: root slot 0 plus the 15 registered ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private CloudYunListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows the base constructor, not the slot numbers. For example, bottom_layout
    // (slot 13) is the first view argument and statusReason (slot 6) is the last.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (com.ruffian.library.widget.RFrameLayout) bindings[3]
        , (com.ruffian.library.widget.RTextView) bindings[8]
        , (android.widget.ImageView) bindings[11]
        , (com.ld.cloud.widget.ScreenImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (com.ruffian.library.widget.RLinearLayout) bindings[0];
    // Clears the root's tag before setRootTag associates this binding with root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    try {
      synchronized(this) {
          // 0x1 is the only bit this class sets, so nonzero means the constructor's or a later
          // full invalidation is pending.
          mDirtyFlags = 0x1L;
      }
      requestRebind();
    } catch (Throwable th) {
      // The Throwable is handed to the handler and not rethrown, so construction continues after
      // invalidateAll even if it fails.
      MethodExceptionHandler.handleException(th);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true until executeBindings resets the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any variableId and ignores variable; nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so every field-change notification returns false.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    // A pass only resets the flags, which makes hasPendingBindings return false.
    try {
      synchronized(this) {
          mDirtyFlags = 0;
      }
    } catch (Throwable th) {
      MethodExceptionHandler.handleException(th);
    }
  }
}
