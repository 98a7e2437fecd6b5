/*
 * Declares the binding type for the gift_layout screen: the empty-state image, the content
 * RecyclerView, the included title bar binding and a bindable click handler. The static inflate
 * and bind methods either create a new view tree from R.layout.gift_layout or attach to an
 * existing one, and the overloads without a component use DataBindingUtil's default component. The
 * concrete subclass implements setClick.
 */
package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;

public abstract class GiftLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bkEmptyView;

  @NonNull
  public final RecyclerView contentRecycler;

  @NonNull
  public final BaseTitleBinding include;

  /**
   * Read through getClick; only the subclass's setClick writes it and schedules a rebind.
   */
  @Bindable
  protected ClickProxy mClick;

  /**
   * _localFieldCount tells the base class how many observables the subclass will register.
   */
  protected GiftLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bkEmptyView, RecyclerView contentRecycler, BaseTitleBinding include) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bkEmptyView = bkEmptyView;
    this.contentRecycler = contentRecycler;
    this.include = include;
  }

  public abstract void setClick(@Nullable ClickProxy click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static GiftLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static GiftLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates gift_layout under root and attaches it only when attachToRoot is true.
    return ViewDataBinding.<GiftLayoutBinding>inflateInternal(inflater, R.layout.gift_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GiftLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller adds the view itself.
    return ViewDataBinding.<GiftLayoutBinding>inflateInternal(inflater, R.layout.gift_layout, null, false, component);
  }

  @Deprecated
  public static GiftLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view; the cast expects that view to come from gift_layout.
    return (GiftLayoutBinding)bind(component, view, R.layout.gift_layout);
  }
}
