/*
 * Declares the binding for the category_item2 layout: three public views, a bindable
 * WechatGameInfo.CategoriesDTO held in mM, and static factories that either inflate the layout or
 * wrap an existing view. Subclasses supply setM, and each factory resolves its implementation
 * through ViewDataBinding, using the default binding component unless one is passed.
 */
package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;
import com.ld.phonestore.network.entry.WechatGameInfo;

public abstract class CategoryItem2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView tv;

  @Bindable
  protected WechatGameInfo.CategoriesDTO mM;

  /**
   * _localFieldCount is the number of observable slots the subclass will register; the three views
   * arrive already mapped from the layout.
   */
  protected CategoryItem2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, FrameLayout root, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.root = root;
    this.tv = tv;
  }

  public abstract void setM(@Nullable WechatGameInfo.CategoriesDTO m);

  @Nullable
  public WechatGameInfo.CategoriesDTO getM() {
    return mM;
  }

  @NonNull
  public static CategoryItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent with attachToRoot false, plus the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CategoryItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id R.layout.category_item2 selects which binding class inflateInternal returns,
    // which is why the cast to CategoryItem2Binding holds.
    return ViewDataBinding.<CategoryItem2Binding>inflateInternal(inflater, R.layout.category_item2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CategoryItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CategoryItem2Binding>inflateInternal(inflater, R.layout.category_item2, null, false, component);
  }

  public static CategoryItem2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryItem2Binding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated; the cast assumes the view comes from category_item2,
    // the layout id passed for the lookup.
    return (CategoryItem2Binding)bind(component, view, R.layout.category_item2);
  }
}
