/*
 * Wraps the about_we_layout views so callers reach them as typed final fields, and holds one
 * ClickProxy that the concrete binding wires to the clickable views. The static inflate methods
 * create the views and the binding together. The bind methods attach to a view tree that already
 * exists. Every overload ends in ViewDataBinding, using the default binding component when none is
 * given. Subclasses supply setClick and the rebinding logic.
 */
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
import com.ld.game.widget.MyRecyclerView;
import com.ld.phonestore.R;

public abstract class AboutWeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MyRecyclerView recyclerView;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView versionTv;

  /**
   * Only a subclass's setClick writes this, and getClick returns it. It stays null until setClick
   * is first called.
   */
  @Bindable
  protected ClickProxy mClick;

  protected AboutWeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ImageView ivBack, MyRecyclerView recyclerView, TextView tvCenter,
      TextView versionTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.tvCenter = tvCenter;
    this.versionTv = versionTv;
  }

  public abstract void setClick(@Nullable ClickProxy click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static AboutWeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AboutWeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AboutWeLayoutBinding>inflateInternal(inflater, R.layout.about_we_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AboutWeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AboutWeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the inflated views get no parent layout parameters and are
    // attached nowhere.
    return ViewDataBinding.<AboutWeLayoutBinding>inflateInternal(inflater, R.layout.about_we_layout, null, false, component);
  }

  public static AboutWeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AboutWeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an about_we_layout hierarchy, because the
    // lookup is keyed by that layout id.
    return (AboutWeLayoutBinding)bind(component, view, R.layout.about_we_layout);
  }
}
