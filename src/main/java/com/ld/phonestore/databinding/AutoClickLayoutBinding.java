package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.gamemodel.jzvd.JzvdStd;
import com.ld.phonestore.R;
import com.ld.phonestore.fragment.mine.AutoClickFragment;

/**
 * Binding for R.layout.auto_click_layout: 6 view field(s) and the variable(s) state.
 * AutoClickLayoutBindingImpl fills it in.
 */
public abstract class AutoClickLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout feedLayout;

  @NonNull
  public final ImageView guideImg;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView openImg;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final JzvdStd videoView;

  @Bindable
  protected AutoClickFragment.AutoClickState mState;

  protected AutoClickLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout feedLayout, ImageView guideImg, ImageView ivBack, ImageView openImg, TextView tvCenter, JzvdStd videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedLayout = feedLayout;
    this.guideImg = guideImg;
    this.ivBack = ivBack;
    this.openImg = openImg;
    this.tvCenter = tvCenter;
    this.videoView = videoView;
  }

  public abstract void setState(@Nullable AutoClickFragment.AutoClickState state);

  @Nullable
  public AutoClickFragment.AutoClickState getState() {
    return mState;
  }

  @NonNull
  public static AutoClickLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.auto_click_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static AutoClickLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AutoClickLayoutBinding>inflateInternal(inflater, R.layout.auto_click_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AutoClickLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.auto_click_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static AutoClickLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AutoClickLayoutBinding>inflateInternal(inflater, R.layout.auto_click_layout, null, false, component);
  }

  public static AutoClickLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static AutoClickLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (AutoClickLayoutBinding)bind(component, view, R.layout.auto_click_layout);
  }
}
