package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;
import com.ld.phonestore.fragment.welfare.MonthCardFragment;
import com.tencent.smtt.sdk.WebView;

/**
 * Binding for R.layout.frag_moth_card: 4 view field(s) and the variable(s) click, state.
 * FragMothCardBindingImpl fills it in.
 */
public abstract class FragMothCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvSecTitle;

  @NonNull
  public final WebView webView;

  @Bindable
  protected ClickProxy mClick;

  @Bindable
  protected MonthCardFragment.MonthCardState mState;

  protected FragMothCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, TextView tvCenter, TextView tvSecTitle, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvCenter = tvCenter;
    this.tvSecTitle = tvSecTitle;
    this.webView = webView;
  }

  public abstract void setClick(@Nullable ClickProxy click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  public abstract void setState(@Nullable MonthCardFragment.MonthCardState state);

  @Nullable
  public MonthCardFragment.MonthCardState getState() {
    return mState;
  }

  @NonNull
  public static FragMothCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.frag_moth_card, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragMothCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragMothCardBinding>inflateInternal(inflater, R.layout.frag_moth_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragMothCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.frag_moth_card, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragMothCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragMothCardBinding>inflateInternal(inflater, R.layout.frag_moth_card, null, false, component);
  }

  public static FragMothCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragMothCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragMothCardBinding)bind(component, view, R.layout.frag_moth_card);
  }
}
