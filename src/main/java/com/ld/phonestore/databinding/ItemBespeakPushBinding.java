package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.game.entry.CategoryModel;
import com.ld.game.widget.BlueDownloadButton;
import com.ld.phonestore.R;

/**
 * Binding for R.layout.item_bespeak_push: 4 view field(s) and the variable(s) m.
 * ItemBespeakPushBindingImpl fills it in.
 */
public abstract class ItemBespeakPushBinding extends ViewDataBinding {
  @NonNull
  public final BlueDownloadButton downloadButton;

  @NonNull
  public final ImageView iconImg;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvAppName;

  @Bindable
  protected CategoryModel mM;

  protected ItemBespeakPushBinding(Object _bindingComponent, View _root, int _localFieldCount, BlueDownloadButton downloadButton, ImageView iconImg, ConstraintLayout root, TextView tvAppName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadButton = downloadButton;
    this.iconImg = iconImg;
    this.root = root;
    this.tvAppName = tvAppName;
  }

  public abstract void setM(@Nullable CategoryModel m);

  @Nullable
  public CategoryModel getM() {
    return mM;
  }

  @NonNull
  public static ItemBespeakPushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_bespeak_push, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemBespeakPushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBespeakPushBinding>inflateInternal(inflater, R.layout.item_bespeak_push, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBespeakPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_bespeak_push, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemBespeakPushBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemBespeakPushBinding>inflateInternal(inflater, R.layout.item_bespeak_push, null, false, component);
  }

  public static ItemBespeakPushBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemBespeakPushBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBespeakPushBinding)bind(component, view, R.layout.item_bespeak_push);
  }
}
