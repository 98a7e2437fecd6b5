/*
 * Binds a sync-record item to an observable UpLoadApkModel and shows tvStatus according to whether
 * the model reports an upload failure. setM registers the model as local field 0, stores it, sets
 * dirty bit 0x1 and requests a rebind. A whole-object change reported by the model sets the same
 * bit through onChangeM. executeBindings reads isUpLoadFailure when bit 0x1 or the invalidate bit
 * 0x2 is set and passes the result to CommonBindingAdapter.visible. A null model is read as false.
 */
package com.ld.phonestore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.phonestore.ui.model.UpLoadApkModel;

public class FragmentEmulatorSyncRecordItemLayoutBindingImpl extends FragmentEmulatorSyncRecordItemLayoutBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The item layout has no include tags.
    sIncludes = null;
    // Id-only views take slots 2 to 6, while the root (slot 0) and tvStatus (slot 1) are found by
    // tags, which gives the 7 slots passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.ld.phonestore.R.id.icon_img, 2);
    sViewsWithIds.put(com.ld.phonestore.R.id.tv_appName, 3);
    sViewsWithIds.put(com.ld.phonestore.R.id.tv_appSize, 4);
    sViewsWithIds.put(com.ld.phonestore.R.id.btn_upload, 5);
    sViewsWithIds.put(com.ld.phonestore.R.id.btn_sync, 6);
  }

  public FragmentEmulatorSyncRecordItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentEmulatorSyncRecordItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed local field: the model, registered at slot 0 by setM.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[6]
        , (com.ld.phonestore.base.view.BlueUpLoadButton) bindings[5]
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    // The tags that mapBindings used to find the root and tvStatus are cleared.
    this.root.setTag(null);
    this.tvStatus.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    try {
    synchronized(this) {
        // 0x2 is the invalidate bit: 0x2 & 0x3 is not 0, so the first bind sets tvStatus's
        // visibility even if no model has been set.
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
    // Only variable id 2, the model, is accepted; other ids return false.
    if (2 == variableId) {
      setM((UpLoadApkModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setM(@Nullable UpLoadApkModel M) {
    try {
    // Registering before storing moves observation to the new model, so later changes in a
    // replaced model no longer trigger rebinds of this item.
    updateRegistration(0, M);
    this.mM = M;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Notifies with id 2, the same id that setVariable accepts for this variable.
    notifyPropertyChanged(2);
    super.requestRebind();
    }catch(Throwable throwable) {  MethodExceptionHandler.handleException(throwable); } 
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeM((UpLoadApkModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeM(UpLoadApkModel M, int fieldId) {
    // Field id 0 is the whole-object notification. Notifications for other ids are ignored, so the
    // model has to notify with 0 for tvStatus to refresh.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    try {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so a model change that arrives mid-bind queues another
    // pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    UpLoadApkModel m = mM;
    // Stays false when the model is null, so visible receives false.
    boolean mUpLoadFailure = false;

    if ((dirtyFlags & 0x3L) != 0) {



            if (m != null) {
                // read m.upLoadFailure
                mUpLoadFailure = m.isUpLoadFailure();
            }
        // 0x8 marks the failure branch and 0x4 the no-failure branch; both are set on the local
        // copy only, so mDirtyFlags is not affected.
        if((dirtyFlags & 0x3L) != 0) {
            if(mUpLoadFailure) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
    }
    // For example, after setM dirtyFlags is 0x1 and 0x1 & 0x3 = 1, so visible runs; with no dirty
    // bit set, tvStatus is left as it was.
    if ((dirtyFlags & 0x3L) != 0) {

        com.ld.architecture.ui.bind.CommonBindingAdapter.visible(this.tvStatus, mUpLoadFailure);
    }
    }catch(Throwable throwable) {  MethodExceptionHandler.handleException(throwable); } 
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
