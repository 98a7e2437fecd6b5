package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.phonestore.R;

/**
 * Binding for R.layout.item_mini_game_header: 3 view field(s).
 * ItemMiniGameHeaderBindingImpl fills it in.
 */
public abstract class ItemMiniGameHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvName;

  protected ItemMiniGameHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, RecyclerView rv, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.rv = rv;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemMiniGameHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_mini_game_header, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemMiniGameHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMiniGameHeaderBinding>inflateInternal(inflater, R.layout.item_mini_game_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMiniGameHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_mini_game_header, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemMiniGameHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMiniGameHeaderBinding>inflateInternal(inflater, R.layout.item_mini_game_header, null, false, component);
  }

  public static ItemMiniGameHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemMiniGameHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMiniGameHeaderBinding)bind(component, view, R.layout.item_mini_game_header);
  }
}
