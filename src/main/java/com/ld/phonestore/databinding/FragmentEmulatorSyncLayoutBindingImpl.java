/*
 * Binds the emulator-sync layout to one ClickProxy variable and installs its listener on four
 * views: ivBack, syncBtn, tvFeedback and tvSyncRecord. setClick stores the proxy, sets dirty bit
 * 0x1 and requests a rebind, while invalidateAll sets bit 0x2. When either bit is set,
 * executeBindings reads the proxy's listener and puts it on all four views. Nothing is observed,
 * so onFieldChange always reports no change.
 */
package com.ld.phonestore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.network.method.MethodExceptionHandler;

public class FragmentEmulatorSyncLayoutBindingImpl extends FragmentEmulatorSyncLayoutBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Id-only views take slots 5 to 8; slots 1 to 4 are the tagged clickable views and slot 0 is
    // the root, which gives the 9 slots passed to mapBindings.
    sViewsWithIds.put(com.ld.phonestore.R.id.topLayout, 5);
    sViewsWithIds.put(com.ld.phonestore.R.id.tv_center, 6);
    sViewsWithIds.put(com.ld.phonestore.R.id.big_pg, 7);
    sViewsWithIds.put(com.ld.phonestore.R.id.tvText, 8);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentEmulatorSyncLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentEmulatorSyncLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observed local fields; the click proxy is a plain variable, not an observable.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.Button) bindings[3]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[8]
        );
    // Tags on the four clickable views and the root are cleared after mapBindings has used them to
    // find those views.
    this.ivBack.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.syncBtn.setTag(null);
    this.tvFeedback.setTag(null);
    this.tvSyncRecord.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    try {
    synchronized(this) {
        // 0x2 is the invalidate bit: 0x2 & 0x3 is not 0, so the first bind sets the listener,
        // which is null if no proxy has been set.
        mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    // Only variable id 1 is accepted; other ids return false.
    if (1 == variableId) {
      setClick((com.ld.architecture.ui.bind.ClickProxy) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClick(@Nullable com.ld.architecture.ui.bind.ClickProxy Click) {
    try {
    this.mClick = Click;
    synchronized(this) {
        // Bit 0x1 marks the proxy as changed; it falls within the 0x3 mask that executeBindings
        // tests.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
    }catch(Throwable throwable) {  MethodExceptionHandler.handleException(throwable); } 
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are registered, so there is never a change to report.
    return false;
  }

  @Override
  protected void executeBindings() {
    try {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so a setClick that runs during binding queues another
    // pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.ld.architecture.ui.bind.ClickProxy click = mClick;
    android.view.View.OnClickListener androidViewViewOnClickListenerClick = null;

    // 0x3 covers both bits. For example, after only setClick, dirtyFlags is 0x1 and 0x1 & 0x3 = 1,
    // so the listener is refreshed.
    if ((dirtyFlags & 0x3L) != 0) {



        // A null proxy leaves the listener null, which clears any listener set earlier on all four
        // views.
        if (click != null) {
            // read click.listener
            androidViewViewOnClickListenerClick = click.getListener();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // One listener instance is shared by all four views.
        this.ivBack.setOnClickListener(androidViewViewOnClickListenerClick);
        this.syncBtn.setOnClickListener(androidViewViewOnClickListenerClick);
        this.tvFeedback.setOnClickListener(androidViewViewOnClickListenerClick);
        this.tvSyncRecord.setOnClickListener(androidViewViewOnClickListenerClick);
    }
    }catch(Throwable throwable) {  MethodExceptionHandler.handleException(throwable); } 
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
