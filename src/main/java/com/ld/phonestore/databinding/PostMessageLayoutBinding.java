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
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;
import com.ld.phonestore.fragment.PostMessageFragment;

/**
 * Binding for R.layout.post_message_layout: 5 view field(s) and the variable(s) state, click.
 * PostMessageLayoutBindingImpl fills it in.
 */
public abstract class PostMessageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView goodsTv;

  @NonNull
  public final TextView messagesTv;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  @Bindable
  protected PostMessageFragment.PostMessageState mState;

  @Bindable
  protected ClickProxy mClick;

  protected PostMessageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImage, TextView goodsTv, TextView messagesTv, TabLayout tabLayout, ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.goodsTv = goodsTv;
    this.messagesTv = messagesTv;
    this.tabLayout = tabLayout;
    this.viewPager2 = viewPager2;
  }

  public abstract void setState(@Nullable PostMessageFragment.PostMessageState state);

  @Nullable
  public PostMessageFragment.PostMessageState getState() {
    return mState;
  }

  public abstract void setClick(@Nullable ClickProxy click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static PostMessageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.post_message_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PostMessageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PostMessageLayoutBinding>inflateInternal(inflater, R.layout.post_message_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PostMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.post_message_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PostMessageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PostMessageLayoutBinding>inflateInternal(inflater, R.layout.post_message_layout, null, false, component);
  }

  public static PostMessageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PostMessageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PostMessageLayoutBinding)bind(component, view, R.layout.post_message_layout);
  }
}
