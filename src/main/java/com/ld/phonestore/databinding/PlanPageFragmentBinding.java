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
import com.ld.phonestore.fragment.PlanPageFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.plan_page_fragment: 4 view field(s) and the variable(s) state, click.
 * PlanPageFragmentBindingImpl fills it in.
 */
public abstract class PlanPageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView plRc;

  @NonNull
  public final RecyclerView planList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @Bindable
  protected PlanPageFragment.PlanPageState mState;

  @Bindable
  protected ClickProxy mClick;

  protected PlanPageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, RecyclerView plRc, RecyclerView planList, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.plRc = plRc;
    this.planList = planList;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setState(@Nullable PlanPageFragment.PlanPageState state);

  @Nullable
  public PlanPageFragment.PlanPageState getState() {
    return mState;
  }

  public abstract void setClick(@Nullable ClickProxy click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static PlanPageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.plan_page_fragment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PlanPageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlanPageFragmentBinding>inflateInternal(inflater, R.layout.plan_page_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PlanPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.plan_page_fragment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PlanPageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PlanPageFragmentBinding>inflateInternal(inflater, R.layout.plan_page_fragment, null, false, component);
  }

  public static PlanPageFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PlanPageFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (PlanPageFragmentBinding)bind(component, view, R.layout.plan_page_fragment);
  }
}
