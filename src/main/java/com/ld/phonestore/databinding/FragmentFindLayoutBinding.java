package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.phonestore.R;
import com.ld.phonestore.fragment.community.FindFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import net.lucode.hackware.gamemodel.magicindicator.MagicIndicator;

/**
 * Binding for R.layout.fragment_find_layout: 11 view field(s) and the variable(s) state.
 * FragmentFindLayoutBindingImpl fills it in.
 */
public abstract class FragmentFindLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout flMsg;

  @NonNull
  public final ImageView imageComment;

  @NonNull
  public final ImageView imageSearch;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final View redPoint;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView view1;

  @NonNull
  public final TextView view2;

  @NonNull
  public final ViewPager2 viewPager2;

  @Bindable
  protected FindFragment.FindState mState;

  protected FragmentFindLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, Banner banner, FrameLayout flMsg, ImageView imageComment, ImageView imageSearch, MagicIndicator magicIndicator, View redPoint, SmartRefreshLayout smartRefreshLayout, TextView tvEmpty, TextView view1, TextView view2, ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.flMsg = flMsg;
    this.imageComment = imageComment;
    this.imageSearch = imageSearch;
    this.magicIndicator = magicIndicator;
    this.redPoint = redPoint;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvEmpty = tvEmpty;
    this.view1 = view1;
    this.view2 = view2;
    this.viewPager2 = viewPager2;
  }

  public abstract void setState(@Nullable FindFragment.FindState state);

  @Nullable
  public FindFragment.FindState getState() {
    return mState;
  }

  @NonNull
  public static FragmentFindLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_find_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentFindLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFindLayoutBinding>inflateInternal(inflater, R.layout.fragment_find_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFindLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_find_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentFindLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentFindLayoutBinding>inflateInternal(inflater, R.layout.fragment_find_layout, null, false, component);
  }

  public static FragmentFindLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentFindLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFindLayoutBinding)bind(component, view, R.layout.fragment_find_layout);
  }
}
