/*
 * Declares typed fields for a sync-record list item and its single bindable variable, an
 * UpLoadApkModel held in mM. The inflate overloads pass
 * R.layout.fragment_emulator_sync_record_item_layout to inflateInternal, and the bind overloads
 * pass the same id to ViewDataBinding.bind, so the mapper returns the concrete subclass. getM
 * reads the stored model, while setM is left to the subclass, which also registers the model for
 * change tracking. The constructor only stores the seven views handed over by the subclass.
 */
package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;
import com.ld.phonestore.base.view.BlueUpLoadButton;
import com.ld.phonestore.ui.model.UpLoadApkModel;

public abstract class FragmentEmulatorSyncRecordItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSync;

  @NonNull
  public final BlueUpLoadButton btnUpload;

  @NonNull
  public final ImageView iconImg;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppSize;

  @NonNull
  public final TextView tvStatus;

  /**
   * Exposed as a bindable property; the subclass's setM calls notifyPropertyChanged(2) after
   * changing it.
   */
  @Bindable
  protected UpLoadApkModel mM;

  /**
   * Here root is the view the subclass takes from slot 0, the layout's top ConstraintLayout, not a
   * parent container.
   */
  protected FragmentEmulatorSyncRecordItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSync, BlueUpLoadButton btnUpload, ImageView iconImg,
      ConstraintLayout root, TextView tvAppName, TextView tvAppSize, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSync = btnSync;
    this.btnUpload = btnUpload;
    this.iconImg = iconImg;
    this.root = root;
    this.tvAppName = tvAppName;
    this.tvAppSize = tvAppSize;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static FragmentEmulatorSyncRecordItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component; root supplies the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmulatorSyncRecordItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true also adds the inflated item to root.
    return ViewDataBinding.<FragmentEmulatorSyncRecordItemLayoutBinding>inflateInternal(inflater, R.layout.fragment_emulator_sync_record_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEmulatorSyncRecordItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmulatorSyncRecordItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent means the item has no parent layout params until it is added, for example by
    // a RecyclerView.
    return ViewDataBinding.<FragmentEmulatorSyncRecordItemLayoutBinding>inflateInternal(inflater, R.layout.fragment_emulator_sync_record_item_layout, null, false, component);
  }

  public static FragmentEmulatorSyncRecordItemLayoutBinding bind(@NonNull View view) {
    // For a view already inflated from the sync-record item layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmulatorSyncRecordItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the mapper resolving this layout id to this binding class.
    return (FragmentEmulatorSyncRecordItemLayoutBinding)bind(component, view, R.layout.fragment_emulator_sync_record_item_layout);
  }

  /**
   * Gets the m
   */
  @Nullable
  public UpLoadApkModel getM() {
    // Null until setM is called with a model, and null again after setM(null).
    return mM;
  }

  /**
   * Sets the given m.
   */
  public abstract void setM(@Nullable UpLoadApkModel M);
}
