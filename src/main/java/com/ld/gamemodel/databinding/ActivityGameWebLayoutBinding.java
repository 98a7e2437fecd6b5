package com.ld.gamemodel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.gamemodel.R;
import com.tencent.smtt.sdk.WebView;

/**
 * Binding for R.layout.activity_game_web_layout: 2 view field(s).
 * ActivityGameWebLayoutBindingImpl fills it in.
 */
public abstract class ActivityGameWebLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final WebView webView;

  protected ActivityGameWebLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progress, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.webView = webView;
  }

  @NonNull
  public static ActivityGameWebLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_game_web_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityGameWebLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGameWebLayoutBinding>inflateInternal(inflater, R.layout.activity_game_web_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGameWebLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_game_web_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityGameWebLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityGameWebLayoutBinding>inflateInternal(inflater, R.layout.activity_game_web_layout, null, false, component);
  }

  public static ActivityGameWebLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityGameWebLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGameWebLayoutBinding)bind(component, view, R.layout.activity_game_web_layout);
  }
}
