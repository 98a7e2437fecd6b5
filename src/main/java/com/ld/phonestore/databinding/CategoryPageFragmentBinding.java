package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.phonestore.R;

/**
 * Binding for R.layout.category_page_fragment: 3 view field(s).
 * CategoryPageFragmentBindingImpl fills it in.
 */
public abstract class CategoryPageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView contentRc;

  @NonNull
  public final FrameLayout frContainer;

  @NonNull
  public final LinearLayout root;

  protected CategoryPageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView contentRc, FrameLayout frContainer, LinearLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRc = contentRc;
    this.frContainer = frContainer;
    this.root = root;
  }

  @NonNull
  public static CategoryPageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.category_page_fragment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CategoryPageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CategoryPageFragmentBinding>inflateInternal(inflater, R.layout.category_page_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CategoryPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.category_page_fragment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CategoryPageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CategoryPageFragmentBinding>inflateInternal(inflater, R.layout.category_page_fragment, null, false, component);
  }

  public static CategoryPageFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CategoryPageFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (CategoryPageFragmentBinding)bind(component, view, R.layout.category_page_fragment);
  }
}
