/*
 * Holds typed references to the ten views of the web page screen and to two bindable values, the
 * page state and the click holder. The views include a header layout, three image views, two text
 * views, a progress bar, a plain view, the root linear layout and the app's web view. Static
 * factories inflate or bind this layout's resource id, and the shorter overloads supply the
 * default binding component. The generated subclass implements both setters and the binding logic.
 */
package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;
import com.ld.phonestore.activity.WebActivity;
import com.ld.phonestore.widget.LdWebView;

public abstract class WebLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBack2;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView shareImg;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvSecTitle;

  @NonNull
  public final View view;

  @NonNull
  public final LinearLayout webRootView;

  @NonNull
  public final LdWebView webView;

  /**
   * Set only through the subclass's setState; its title field drives the centered text view.
   */
  @Bindable
  protected WebActivity.WebState mState;

  /**
   * The subclass attaches this holder's listener to three of the image views.
   */
  @Bindable
  protected ClickProxy mClick;

  /**
   * All ten references are final and assigned once. _localFieldCount is the number of observed
   * fields the subclass registers.
   */
  protected WebLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout headLayout, ImageView ivBack, ImageView ivBack2, ProgressBar progress,
      ImageView shareImg, TextView tvCenter, TextView tvSecTitle, View view,
      LinearLayout webRootView, LdWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headLayout = headLayout;
    this.ivBack = ivBack;
    this.ivBack2 = ivBack2;
    this.progress = progress;
    this.shareImg = shareImg;
    this.tvCenter = tvCenter;
    this.tvSecTitle = tvSecTitle;
    this.view = view;
    this.webRootView = webRootView;
    this.webView = webView;
  }

  public abstract void setState(@Nullable WebActivity.WebState state);

  @Nullable
  public WebActivity.WebState getState() {
    return mState;
  }

  public abstract void setClick(@Nullable ClickProxy click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static WebLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Fixes web_layout as the layout for every inflate path that names a component.
    return ViewDataBinding.<WebLayoutBinding>inflateInternal(inflater, R.layout.web_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WebLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached tree.
    return ViewDataBinding.<WebLayoutBinding>inflateInternal(inflater, R.layout.web_layout, null, false, component);
  }

  public static WebLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the view is bound against web_layout.
    return (WebLayoutBinding)bind(component, view, R.layout.web_layout);
  }
}
