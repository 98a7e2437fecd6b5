/*
 * Concrete binding for a popup whose root RLinearLayout is slot 0, title text slot 1 and
 * description text slot 2; mapBindings fills these 3 slots and all go to the base constructor.
 * invalidateAll sets mDirtyFlags to 0x1 and requests a rebind, and executeBindings clears the
 * flags without binding anything.
 */
package com.ld.cloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ld.cloud.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class CommonPermissionExplainPopupBindingImpl extends CommonPermissionExplainPopupBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * tv_title maps to 1 and tv_description to 2; slot 0 is the root.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.tv_description, 2);
  }

  private long mDirtyFlags = -1L;

  public CommonPermissionExplainPopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots: root plus the two registered ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private CommonPermissionExplainPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows the base constructor: root, then description (slot 2), then title (slot 1),
    // the reverse of the slot numbering.
    super(bindingComponent, root, 0
        , (com.ruffian.library.widget.RLinearLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    // lineContent is the base-class field; clearing its tag precedes setRootTag.
    this.lineContent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    try {
      synchronized(this) {
          // The only bit set by this class, so nonzero means a full invalidation is pending.
          mDirtyFlags = 0x1L;
      }
      requestRebind();
    } catch (Throwable th) {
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
    // Returns true for every variableId without storing the value.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With 0 local fields, every notification returns false.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    try {
      synchronized(this) {
          // Resetting the flags is all a pass does, after which hasPendingBindings returns false.
          mDirtyFlags = 0;
      }
    } catch (Throwable th) {
      MethodExceptionHandler.handleException(th);
    }
  }
}
