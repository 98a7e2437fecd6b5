/*
 * Concrete settings-screen binding. A static table gives each of 16 view ids a slot from 1 to 16,
 * and the constructor has mapBindings fill 17 slots, with slot 0 for the root ConstraintLayout. It
 * then passes the slots to the base constructor in that constructor's parameter order. mDirtyFlags
 * is guarded by this object's lock: invalidateAll sets 0x4 and requests a rebind, and
 * executeBindings only clears it. The state and click setters only store their values.
 */
package com.ld.cloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ld.cloud.BR;
import com.ld.cloud.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class CloudSettingActivityBindingImpl extends CloudSettingActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its index in the array that mapBindings fills; indices must be unique and
   * below the 17 slots requested in the constructor.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    // Index 0 is kept for the root view, so numbering starts at 1.
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.tv_center, 3);
    sViewsWithIds.put(R.id.voiceTv, 4);
    sViewsWithIds.put(R.id.voiceImg, 5);
    sViewsWithIds.put(R.id.showTv, 6);
    sViewsWithIds.put(R.id.fullScreenImg, 7);
    sViewsWithIds.put(R.id.floatTv, 8);
    sViewsWithIds.put(R.id.floatImg, 9);
    sViewsWithIds.put(R.id.view_floating_action_mask, 10);
    sViewsWithIds.put(R.id.virtualTv, 11);
    sViewsWithIds.put(R.id.virtualImg, 12);
    sViewsWithIds.put(R.id.keyboardTv, 13);
    sViewsWithIds.put(R.id.switch_user_phone_ime, 14);
    sViewsWithIds.put(R.id.previewTv, 15);
    sViewsWithIds.put(R.id.switch_real_time_preview, 16);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll call replaces this with 0x4 before
   * any binding pass.
   */
  private long mDirtyFlags = -1L;

  /**
   * Root layout taken from slot 0; the base class has no public field for it.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public CloudSettingActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 is root slot 0 plus the 16 ids registered in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private CloudSettingActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot index comes from the static table. For example, floatImg is bindings[9] because
    // R.id.floatImg was registered with 9, and voiceTv is bindings[4].
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.SwitchCompat) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (androidx.appcompat.widget.SwitchCompat) bindings[7]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[6]
        , (androidx.appcompat.widget.SwitchCompat) bindings[16]
        , (androidx.appcompat.widget.SwitchCompat) bindings[14]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[10]
        , (androidx.appcompat.widget.SwitchCompat) bindings[12]
        , (android.widget.TextView) bindings[11]
        , (androidx.appcompat.widget.SwitchCompat) bindings[5]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root view's tag; setRootTag then associates this binding with root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules its first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    try {
      synchronized(this) {
          // No other method in this class sets a bit, so any nonzero value means this
          // full-invalidate request is still pending.
          mDirtyFlags = 0x4L;
      }
      // Called after the synchronized block ends, so scheduling does not run while this object's
      // monitor is held.
      requestRebind();
    } catch (Throwable th) {
      // Any Throwable, errors included, goes to MethodExceptionHandler.handleException and is not
      // rethrown here.
      MethodExceptionHandler.handleException(th);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until executeBindings resets the flags to 0.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns true only for BR.state and BR.click. A non-null value of the wrong type for either id
   * throws ClassCastException, which is not caught.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (BR.state == variableId) {
          setState((com.ld.cloud.activity.CloudSettingActivity.MainHomeStateHolder) variable);
      }
      else if (BR.click == variableId) {
          setClick((com.ld.architecture.ui.bind.ClickProxy) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  /**
   * Only stores the proxy; no dirty bit is set and no rebind is requested.
   */
  @Override
    public void setClick(@Nullable com.ld.architecture.ui.bind.ClickProxy Click) {
        this.mClick = Click;
    }

  /**
   * Like setClick, it only assigns the field.
   */
  @Override
    public void setState(@Nullable com.ld.cloud.activity.CloudSettingActivity.MainHomeStateHolder State) {
        this.mState = State;
    }

  /**
   * The base constructor received a local field count of 0, so no observable is tracked and every
   * notification returns false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  /**
   * With no binding expressions, a pass only resets mDirtyFlags, after which hasPendingBindings
   * reports false.
   */
  @Override
  protected void executeBindings() {
    try {
      synchronized(this) {
          mDirtyFlags = 0;
      }
    } catch (Throwable th) {
      MethodExceptionHandler.handleException(th);
    }
  }
}
