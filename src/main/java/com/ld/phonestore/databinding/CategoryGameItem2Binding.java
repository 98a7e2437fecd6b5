package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.game.entry.CategoryModel;
import com.ld.game.widget.BlueDownloadButton;
import com.ld.phonestore.R;

/**
 * Binding for R.layout.category_game_item2: 16 view field(s) and the variable(s) m.
 * CategoryGameItem2BindingImpl fills it in.
 */
public abstract class CategoryGameItem2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout couponLl;

  @NonNull
  public final TextView couponNum;

  @NonNull
  public final BlueDownloadButton downloadButton;

  @NonNull
  public final LinearLayout downloadLl;

  @NonNull
  public final TextView downloadNum;

  @NonNull
  public final TextView gameSize;

  @NonNull
  public final LinearLayout giftAll;

  @NonNull
  public final TextView giftNum;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout sizeLl;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReser;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @Bindable
  protected CategoryModel.CategoryGameItem mM;

  protected CategoryGameItem2Binding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout couponLl, TextView couponNum, BlueDownloadButton downloadButton, LinearLayout downloadLl, TextView downloadNum, TextView gameSize, LinearLayout giftAll, TextView giftNum, TextView labelTv, LinearLayout root, LinearLayout sizeLl, TextView tvDate, TextView tvName, TextView tvReser, View view, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponLl = couponLl;
    this.couponNum = couponNum;
    this.downloadButton = downloadButton;
    this.downloadLl = downloadLl;
    this.downloadNum = downloadNum;
    this.gameSize = gameSize;
    this.giftAll = giftAll;
    this.giftNum = giftNum;
    this.labelTv = labelTv;
    this.root = root;
    this.sizeLl = sizeLl;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvReser = tvReser;
    this.view = view;
    this.view2 = view2;
  }

  public abstract void setM(@Nullable CategoryModel.CategoryGameItem m);

  @Nullable
  public CategoryModel.CategoryGameItem getM() {
    return mM;
  }

  @NonNull
  public static CategoryGameItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.category_game_item2, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CategoryGameItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CategoryGameItem2Binding>inflateInternal(inflater, R.layout.category_game_item2, root, attachToRoot, component);
  }

  @NonNull
  public static CategoryGameItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.category_game_item2, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CategoryGameItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CategoryGameItem2Binding>inflateInternal(inflater, R.layout.category_game_item2, null, false, component);
  }

  public static CategoryGameItem2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CategoryGameItem2Binding bind(@NonNull View view, @Nullable Object component) {
    return (CategoryGameItem2Binding)bind(component, view, R.layout.category_game_item2);
  }
}
