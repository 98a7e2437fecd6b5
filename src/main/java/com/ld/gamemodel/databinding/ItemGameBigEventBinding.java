package com.ld.gamemodel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.gamemodel.R;

/**
 * Binding for R.layout.item_game_big_event: 4 view field(s).
 * ItemGameBigEventBindingImpl fills it in.
 */
public abstract class ItemGameBigEventBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBtn;

  protected ItemGameBigEventBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView content, ImageView image, TextView title, TextView tvBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.image = image;
    this.title = title;
    this.tvBtn = tvBtn;
  }

  @NonNull
  public static ItemGameBigEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_game_big_event, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemGameBigEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGameBigEventBinding>inflateInternal(inflater, R.layout.item_game_big_event, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGameBigEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_game_big_event, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemGameBigEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemGameBigEventBinding>inflateInternal(inflater, R.layout.item_game_big_event, null, false, component);
  }

  public static ItemGameBigEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemGameBigEventBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGameBigEventBinding)bind(component, view, R.layout.item_game_big_event);
  }
}
