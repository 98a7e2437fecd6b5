package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;
import com.ld.phonestore.activity.PostDetailsActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.post_detail_fragment: 9 view field(s) and the variable(s) state, click.
 * PostDetailFragmentBindingImpl fills it in.
 */
public abstract class PostDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout commendLl;

  @NonNull
  public final TextView commendTv;

  @NonNull
  public final RecyclerView contentRc;

  @NonNull
  public final ImageView goodImage;

  @NonNull
  public final TextView goodNum;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleTv;

  @Bindable
  protected PostDetailsActivity.PostDetailStateHolder mState;

  @Bindable
  protected ClickProxy mClick;

  protected PostDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImage, LinearLayout commendLl, TextView commendTv, RecyclerView contentRc, ImageView goodImage, TextView goodNum, ImageView moreImage, SmartRefreshLayout refreshLayout, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.commendLl = commendLl;
    this.commendTv = commendTv;
    this.contentRc = contentRc;
    this.goodImage = goodImage;
    this.goodNum = goodNum;
    this.moreImage = moreImage;
    this.refreshLayout = refreshLayout;
    this.titleTv = titleTv;
  }

  public abstract void setState(@Nullable PostDetailsActivity.PostDetailStateHolder state);

  @Nullable
  public PostDetailsActivity.PostDetailStateHolder getState() {
    return mState;
  }

  public abstract void setClick(@Nullable ClickProxy click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static PostDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.post_detail_fragment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PostDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PostDetailFragmentBinding>inflateInternal(inflater, R.layout.post_detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PostDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.post_detail_fragment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PostDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PostDetailFragmentBinding>inflateInternal(inflater, R.layout.post_detail_fragment, null, false, component);
  }

  public static PostDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PostDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (PostDetailFragmentBinding)bind(component, view, R.layout.post_detail_fragment);
  }
}
