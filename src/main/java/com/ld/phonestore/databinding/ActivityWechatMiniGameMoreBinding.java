package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.phonestore.R;

/**
 * Binding for R.layout.activity_wechat_mini_game_more: 5 view field(s).
 * ActivityWechatMiniGameMoreBindingImpl fills it in.
 */
public abstract class ActivityWechatMiniGameMoreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final FrameLayout titleFl;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final ViewPager2 viewpager;

  protected ActivityWechatMiniGameMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, RecyclerView rv, FrameLayout titleFl, TextView tvCenter, ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rv = rv;
    this.titleFl = titleFl;
    this.tvCenter = tvCenter;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityWechatMiniGameMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_wechat_mini_game_more, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityWechatMiniGameMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWechatMiniGameMoreBinding>inflateInternal(inflater, R.layout.activity_wechat_mini_game_more, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWechatMiniGameMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_wechat_mini_game_more, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityWechatMiniGameMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityWechatMiniGameMoreBinding>inflateInternal(inflater, R.layout.activity_wechat_mini_game_more, null, false, component);
  }

  public static ActivityWechatMiniGameMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityWechatMiniGameMoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWechatMiniGameMoreBinding)bind(component, view, R.layout.activity_wechat_mini_game_more);
  }
}
