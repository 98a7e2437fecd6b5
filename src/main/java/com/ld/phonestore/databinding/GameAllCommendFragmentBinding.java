package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.ld.phonestore.fragment.GameAllCommendFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.game_all_commend_fragment: 7 view field(s) and the variable(s) state, click.
 * GameAllCommendFragmentBindingImpl fills it in.
 */
public abstract class GameAllCommendFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView commendsTv;

  @NonNull
  public final RecyclerView contentRc;

  @NonNull
  public final FrameLayout headerFl;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout sendCommendLl;

  @NonNull
  public final TextView submitContent;

  @Bindable
  protected GameAllCommendFragment.GameAllCommendState mState;

  @Bindable
  protected ClickProxy mClick;

  protected GameAllCommendFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImage, TextView commendsTv, RecyclerView contentRc, FrameLayout headerFl, SmartRefreshLayout refreshLayout, LinearLayout sendCommendLl, TextView submitContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.commendsTv = commendsTv;
    this.contentRc = contentRc;
    this.headerFl = headerFl;
    this.refreshLayout = refreshLayout;
    this.sendCommendLl = sendCommendLl;
    this.submitContent = submitContent;
  }

  public abstract void setState(@Nullable GameAllCommendFragment.GameAllCommendState state);

  @Nullable
  public GameAllCommendFragment.GameAllCommendState getState() {
    return mState;
  }

  public abstract void setClick(@Nullable ClickProxy click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static GameAllCommendFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.game_all_commend_fragment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static GameAllCommendFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GameAllCommendFragmentBinding>inflateInternal(inflater, R.layout.game_all_commend_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static GameAllCommendFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.game_all_commend_fragment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static GameAllCommendFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<GameAllCommendFragmentBinding>inflateInternal(inflater, R.layout.game_all_commend_fragment, null, false, component);
  }

  public static GameAllCommendFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static GameAllCommendFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (GameAllCommendFragmentBinding)bind(component, view, R.layout.game_all_commend_fragment);
  }
}
