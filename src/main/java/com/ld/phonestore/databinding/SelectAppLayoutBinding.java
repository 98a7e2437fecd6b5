package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;
import com.ld.phonestore.fragment.mine.emulator.SelectAppFragment;

/**
 * Binding for R.layout.select_app_layout: 10 view field(s) and the variable(s) state, click.
 * SelectAppLayoutBindingImpl fills it in.
 */
public abstract class SelectAppLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EditText et;

  @NonNull
  public final LinearLayout feedLayout;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageDel;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final TextView synchronousBtn;

  @NonNull
  public final FrameLayout synchronousFl;

  @NonNull
  public final TextView tvContent;

  @Bindable
  protected SelectAppFragment.SelectAppState mState;

  @Bindable
  protected ClickProxy mClick;

  protected SelectAppLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText et, LinearLayout feedLayout, FrameLayout flLoading, ImageView imageBack, ImageView imageDel, RecyclerView rv, StateLayout state, TextView synchronousBtn, FrameLayout synchronousFl, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.et = et;
    this.feedLayout = feedLayout;
    this.flLoading = flLoading;
    this.imageBack = imageBack;
    this.imageDel = imageDel;
    this.rv = rv;
    this.state = state;
    this.synchronousBtn = synchronousBtn;
    this.synchronousFl = synchronousFl;
    this.tvContent = tvContent;
  }

  public abstract void setState(@Nullable SelectAppFragment.SelectAppState state);

  @Nullable
  public SelectAppFragment.SelectAppState getState() {
    return mState;
  }

  public abstract void setClick(@Nullable ClickProxy click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static SelectAppLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.select_app_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static SelectAppLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectAppLayoutBinding>inflateInternal(inflater, R.layout.select_app_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SelectAppLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.select_app_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static SelectAppLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SelectAppLayoutBinding>inflateInternal(inflater, R.layout.select_app_layout, null, false, component);
  }

  public static SelectAppLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static SelectAppLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (SelectAppLayoutBinding)bind(component, view, R.layout.select_app_layout);
  }
}
