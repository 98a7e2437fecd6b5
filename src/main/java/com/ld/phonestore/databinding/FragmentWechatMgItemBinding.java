package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.phonestore.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.fragment_wechat_mg_item: 4 view field(s).
 * FragmentWechatMgItemBindingImpl fills it in.
 */
public abstract class FragmentWechatMgItemBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tv;

  protected FragmentWechatMgItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar loading, SmartRefreshLayout refreshLayout, RecyclerView rv, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.tv = tv;
  }

  @NonNull
  public static FragmentWechatMgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_wechat_mg_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentWechatMgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWechatMgItemBinding>inflateInternal(inflater, R.layout.fragment_wechat_mg_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWechatMgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_wechat_mg_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentWechatMgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentWechatMgItemBinding>inflateInternal(inflater, R.layout.fragment_wechat_mg_item, null, false, component);
  }

  public static FragmentWechatMgItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentWechatMgItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWechatMgItemBinding)bind(component, view, R.layout.fragment_wechat_mg_item);
  }
}
