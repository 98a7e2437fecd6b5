package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.check_all_commend_fragment: 10 view field(s) and the variable(s) click.
 * CheckAllCommendFragmentBindingImpl fills it in.
 */
public abstract class CheckAllCommendFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView commendsTv;

  @NonNull
  public final RecyclerView contentRc;

  @NonNull
  public final FrameLayout headerFl;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MaterialHeader seeMore;

  @NonNull
  public final LinearLayout sendCommendLl;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final EditText submitContent;

  @Bindable
  protected ClickProxy mClick;

  protected CheckAllCommendFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImage, TextView commendsTv, RecyclerView contentRc, FrameLayout headerFl, ProgressBar loadingBar, SmartRefreshLayout refreshLayout, MaterialHeader seeMore, LinearLayout sendCommendLl, Button submitBtn, EditText submitContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.commendsTv = commendsTv;
    this.contentRc = contentRc;
    this.headerFl = headerFl;
    this.loadingBar = loadingBar;
    this.refreshLayout = refreshLayout;
    this.seeMore = seeMore;
    this.sendCommendLl = sendCommendLl;
    this.submitBtn = submitBtn;
    this.submitContent = submitContent;
  }

  public abstract void setClick(@Nullable ClickProxy click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static CheckAllCommendFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.check_all_commend_fragment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CheckAllCommendFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CheckAllCommendFragmentBinding>inflateInternal(inflater, R.layout.check_all_commend_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CheckAllCommendFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.check_all_commend_fragment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CheckAllCommendFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CheckAllCommendFragmentBinding>inflateInternal(inflater, R.layout.check_all_commend_fragment, null, false, component);
  }

  public static CheckAllCommendFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CheckAllCommendFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (CheckAllCommendFragmentBinding)bind(component, view, R.layout.check_all_commend_fragment);
  }
}
