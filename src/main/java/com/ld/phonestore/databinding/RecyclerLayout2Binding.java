package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.phonestore.R;

/**
 * Binding for R.layout.recycler_layout2: 5 view field(s).
 * RecyclerLayout2BindingImpl fills it in.
 */
public abstract class RecyclerLayout2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvTitle;

  protected RecyclerLayout2Binding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clTitle, ImageView imageBack, ProgressBar loading, RecyclerView rv, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.imageBack = imageBack;
    this.loading = loading;
    this.rv = rv;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static RecyclerLayout2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.recycler_layout2, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static RecyclerLayout2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerLayout2Binding>inflateInternal(inflater, R.layout.recycler_layout2, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.recycler_layout2, null, false, component)
   */
  @NonNull
  @Deprecated
  public static RecyclerLayout2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RecyclerLayout2Binding>inflateInternal(inflater, R.layout.recycler_layout2, null, false, component);
  }

  public static RecyclerLayout2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static RecyclerLayout2Binding bind(@NonNull View view, @Nullable Object component) {
    return (RecyclerLayout2Binding)bind(component, view, R.layout.recycler_layout2);
  }
}
