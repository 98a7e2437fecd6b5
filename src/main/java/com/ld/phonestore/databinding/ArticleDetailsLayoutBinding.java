package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;
import com.ld.phonestore.activity.ArticleDetailsActivity;

/**
 * Binding for R.layout.article_details_layout: 6 view field(s) and the variable(s) state, click.
 * ArticleDetailsLayoutBindingImpl fills it in.
 */
public abstract class ArticleDetailsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView baseRecycler;

  @NonNull
  public final LinearLayout editeAdd;

  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView shareImg;

  @NonNull
  public final TextView tvCenter;

  @Bindable
  protected ArticleDetailsActivity.ArticleDetailStateHolder mState;

  @Bindable
  protected ClickProxy mClick;

  protected ArticleDetailsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView baseRecycler, LinearLayout editeAdd, RelativeLayout headLayout, ImageView ivBack, ImageView shareImg, TextView tvCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseRecycler = baseRecycler;
    this.editeAdd = editeAdd;
    this.headLayout = headLayout;
    this.ivBack = ivBack;
    this.shareImg = shareImg;
    this.tvCenter = tvCenter;
  }

  public abstract void setState(@Nullable ArticleDetailsActivity.ArticleDetailStateHolder state);

  @Nullable
  public ArticleDetailsActivity.ArticleDetailStateHolder getState() {
    return mState;
  }

  public abstract void setClick(@Nullable ClickProxy click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ArticleDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.article_details_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ArticleDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ArticleDetailsLayoutBinding>inflateInternal(inflater, R.layout.article_details_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ArticleDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.article_details_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ArticleDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ArticleDetailsLayoutBinding>inflateInternal(inflater, R.layout.article_details_layout, null, false, component);
  }

  public static ArticleDetailsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ArticleDetailsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ArticleDetailsLayoutBinding)bind(component, view, R.layout.article_details_layout);
  }
}
