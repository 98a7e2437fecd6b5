package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binding for R.layout.item_mini_game_category: 3 view field(s).
 * ItemMiniGameCategoryBindingImpl fills it in.
 */
public abstract class ItemMiniGameCategoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout moreLl;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final TextView tvTitle;

  protected ItemMiniGameCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout moreLl, TagFlowLayout tagFlowLayout, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreLl = moreLl;
    this.tagFlowLayout = tagFlowLayout;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemMiniGameCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_mini_game_category, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemMiniGameCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMiniGameCategoryBinding>inflateInternal(inflater, R.layout.item_mini_game_category, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMiniGameCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_mini_game_category, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemMiniGameCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMiniGameCategoryBinding>inflateInternal(inflater, R.layout.item_mini_game_category, null, false, component);
  }

  public static ItemMiniGameCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemMiniGameCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMiniGameCategoryBinding)bind(component, view, R.layout.item_mini_game_category);
  }
}
