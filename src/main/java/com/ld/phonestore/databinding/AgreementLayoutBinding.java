package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;

/**
 * Binding for R.layout.agreement_layout: 2 view field(s) and the variable(s) click.
 * AgreementLayoutBindingImpl fills it in.
 */
public abstract class AgreementLayoutBinding extends ViewDataBinding {
  @NonNull
  public final WebView agreementWeb;

  @NonNull
  public final BaseTitleBinding include;

  @Bindable
  protected ClickProxy mClick;

  protected AgreementLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView agreementWeb, BaseTitleBinding include) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementWeb = agreementWeb;
    this.include = include;
  }

  public abstract void setClick(@Nullable ClickProxy click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static AgreementLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.agreement_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static AgreementLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AgreementLayoutBinding>inflateInternal(inflater, R.layout.agreement_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AgreementLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.agreement_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static AgreementLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AgreementLayoutBinding>inflateInternal(inflater, R.layout.agreement_layout, null, false, component);
  }

  public static AgreementLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static AgreementLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (AgreementLayoutBinding)bind(component, view, R.layout.agreement_layout);
  }
}
