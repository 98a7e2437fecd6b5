package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binding for R.layout.post_search_layout: 14 view field(s) and the variable(s) click.
 * PostSearchLayoutBindingImpl fills it in.
 */
public abstract class PostSearchLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final FrameLayout cleanImage;

  @NonNull
  public final ImageView clearHistory;

  @NonNull
  public final LinearLayout containerLl;

  @NonNull
  public final EditText contentEd;

  @NonNull
  public final ImageView contentEmpty;

  @NonNull
  public final TagFlowLayout flowlayout;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final LinearLayout rcContainer;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final TextView searchTextTv;

  @NonNull
  public final TextView searchTv;

  @NonNull
  public final TableLayout tableLayout;

  @NonNull
  public final View view;

  @Bindable
  protected ClickProxy mClick;

  protected PostSearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImage, FrameLayout cleanImage, ImageView clearHistory, LinearLayout containerLl, EditText contentEd, ImageView contentEmpty, TagFlowLayout flowlayout, TextView numberTv, LinearLayout rcContainer, LinearLayout searchContainer, TextView searchTextTv, TextView searchTv, TableLayout tableLayout, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.cleanImage = cleanImage;
    this.clearHistory = clearHistory;
    this.containerLl = containerLl;
    this.contentEd = contentEd;
    this.contentEmpty = contentEmpty;
    this.flowlayout = flowlayout;
    this.numberTv = numberTv;
    this.rcContainer = rcContainer;
    this.searchContainer = searchContainer;
    this.searchTextTv = searchTextTv;
    this.searchTv = searchTv;
    this.tableLayout = tableLayout;
    this.view = view;
  }

  public abstract void setClick(@Nullable ClickProxy click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static PostSearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.post_search_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PostSearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PostSearchLayoutBinding>inflateInternal(inflater, R.layout.post_search_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PostSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.post_search_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PostSearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PostSearchLayoutBinding>inflateInternal(inflater, R.layout.post_search_layout, null, false, component);
  }

  public static PostSearchLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PostSearchLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PostSearchLayoutBinding)bind(component, view, R.layout.post_search_layout);
  }
}
