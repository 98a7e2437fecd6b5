package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.TextView;
import com.ld.game.widget.BlueDownloadButton;
import com.ld.phonestore.R;

/**
 * Binding for R.layout.item_phone_snyc: 4 view field(s).
 * ItemPhoneSnycBindingImpl fills it in.
 */
public abstract class ItemPhoneSnycBinding extends ViewDataBinding {
  @NonNull
  public final BlueDownloadButton btnDownload;

  @NonNull
  public final ImageView iconImg;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppSize;

  protected ItemPhoneSnycBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlueDownloadButton btnDownload, ImageView iconImg, TextView tvAppName, TextView tvAppSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDownload = btnDownload;
    this.iconImg = iconImg;
    this.tvAppName = tvAppName;
    this.tvAppSize = tvAppSize;
  }

  @NonNull
  public static ItemPhoneSnycBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_phone_snyc, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemPhoneSnycBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPhoneSnycBinding>inflateInternal(inflater, R.layout.item_phone_snyc, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPhoneSnycBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_phone_snyc, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemPhoneSnycBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemPhoneSnycBinding>inflateInternal(inflater, R.layout.item_phone_snyc, null, false, component);
  }

  public static ItemPhoneSnycBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemPhoneSnycBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPhoneSnycBinding)bind(component, view, R.layout.item_phone_snyc);
  }
}
