package com.ld.gamemodel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.gamemodel.R;

/**
 * Binding for R.layout.recycler_empty_img_layout: 3 view field(s).
 * RecyclerEmptyImgLayoutBindingImpl fills it in.
 */
public abstract class RecyclerEmptyImgLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bkEmptyView;

  @NonNull
  public final RecyclerView contentRecycler;

  @NonNull
  public final FrameLayout root;

  protected RecyclerEmptyImgLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView bkEmptyView, RecyclerView contentRecycler, FrameLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bkEmptyView = bkEmptyView;
    this.contentRecycler = contentRecycler;
    this.root = root;
  }

  @NonNull
  public static RecyclerEmptyImgLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.recycler_empty_img_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static RecyclerEmptyImgLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerEmptyImgLayoutBinding>inflateInternal(inflater, R.layout.recycler_empty_img_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerEmptyImgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.recycler_empty_img_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static RecyclerEmptyImgLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RecyclerEmptyImgLayoutBinding>inflateInternal(inflater, R.layout.recycler_empty_img_layout, null, false, component);
  }

  public static RecyclerEmptyImgLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static RecyclerEmptyImgLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecyclerEmptyImgLayoutBinding)bind(component, view, R.layout.recycler_empty_img_layout);
  }
}
