/*
 * Declares the typed view fields of the fragment_wechat_mini_game layout and the static factories
 * that build a binding for it. Each inflate and bind overload without a component argument
 * supplies DataBindingUtil's default component and forwards to its deprecated counterpart. That
 * counterpart calls ViewDataBinding.inflateInternal or bind with the layout id. Subclasses fill
 * the three view fields through the protected constructor.
 */
package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.phonestore.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentWechatMiniGameBinding extends ViewDataBinding {

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  /**
   * _localFieldCount is the number of observed fields a subclass tracks; the mini-game subclass
   * passes 0.
   */
  protected FragmentWechatMiniGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar loading, SmartRefreshLayout refreshLayout, RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
  }

  @NonNull
  public static FragmentWechatMiniGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentWechatMiniGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWechatMiniGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWechatMiniGameBinding>inflateInternal(inflater, R.layout.fragment_wechat_mini_game, null, false, component);
  }

  @Deprecated
  public static FragmentWechatMiniGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding found for the view is of another type.
    return (FragmentWechatMiniGameBinding)bind(component, view, R.layout.fragment_wechat_mini_game);
  }

  @NonNull
  public static FragmentWechatMiniGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWechatMiniGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot values are passed straight to the inflater. When attachToRoot is
    // true, the new tree is added to root.
    return ViewDataBinding.<FragmentWechatMiniGameBinding>inflateInternal(inflater, R.layout.fragment_wechat_mini_game, root, attachToRoot, component);
  }
}
