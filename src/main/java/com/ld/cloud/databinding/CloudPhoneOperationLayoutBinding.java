package com.ld.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.cloud.R;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Binding for R.layout.cloud_phone_operation_layout: 16 view field(s).
 * CloudPhoneOperationLayoutBindingImpl fills it in.
 */
public abstract class CloudPhoneOperationLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RTextView confirmTv;

  @NonNull
  public final ConstraintLayout flSelectDevices;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout liSelectType;

  @NonNull
  public final LinearLayout lineRemainTime;

  @NonNull
  public final ImageView selectRight;

  @NonNull
  public final TextView sizeTv;

  @NonNull
  public final TableLayout tableRow;

  @NonNull
  public final FrameLayout title;

  @NonNull
  public final TextView tvAndroidVersion;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvRemainTime;

  protected CloudPhoneOperationLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RTextView confirmTv, ConstraintLayout flSelectDevices, TextView hintTv, ImageView ivBack, LinearLayout liSelectType, LinearLayout lineRemainTime, ImageView selectRight, TextView sizeTv, TableLayout tableRow, FrameLayout title, TextView tvAndroidVersion, TextView tvCenter, TextView tvDesc, TextView tvDeviceId, TextView tvDeviceName, TextView tvRemainTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmTv = confirmTv;
    this.flSelectDevices = flSelectDevices;
    this.hintTv = hintTv;
    this.ivBack = ivBack;
    this.liSelectType = liSelectType;
    this.lineRemainTime = lineRemainTime;
    this.selectRight = selectRight;
    this.sizeTv = sizeTv;
    this.tableRow = tableRow;
    this.title = title;
    this.tvAndroidVersion = tvAndroidVersion;
    this.tvCenter = tvCenter;
    this.tvDesc = tvDesc;
    this.tvDeviceId = tvDeviceId;
    this.tvDeviceName = tvDeviceName;
    this.tvRemainTime = tvRemainTime;
  }

  @NonNull
  public static CloudPhoneOperationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cloud_phone_operation_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CloudPhoneOperationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CloudPhoneOperationLayoutBinding>inflateInternal(inflater, R.layout.cloud_phone_operation_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CloudPhoneOperationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cloud_phone_operation_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CloudPhoneOperationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CloudPhoneOperationLayoutBinding>inflateInternal(inflater, R.layout.cloud_phone_operation_layout, null, false, component);
  }

  public static CloudPhoneOperationLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CloudPhoneOperationLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (CloudPhoneOperationLayoutBinding)bind(component, view, R.layout.cloud_phone_operation_layout);
  }
}
