/*
 * Exposes final, typed references to the views of my_fragment_layout, with static factories that
 * inflate that layout or bind an already inflated view. It declares no bindable variable, so it
 * only gathers views. The factories without a component pass DataBindingUtil.getDefaultComponent()
 * to their deprecated overloads. Those overloads call ViewDataBinding.inflateInternal or bind with
 * R.layout.my_fragment_layout. A subclass such as MyFragmentLayoutBindingImpl supplies every view
 * through the protected constructor.
 */
package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.game.widget.MyRecyclerView;
import com.ld.phonestore.R;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class MyFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MyRecyclerView contentRecycler;

  @NonNull
  public final FrameLayout loadingFl;

  @NonNull
  public final TextView messageText;

  /**
   * Typed only as View, so callers get no more than View methods without a cast.
   */
  @NonNull
  public final View msgHotView;

  @NonNull
  public final RoundedImageView portraitImg;

  @NonNull
  public final ImageView scanIcon;

  @NonNull
  public final ImageView settingImgBtn;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final LinearLayout topLayoutContainer;

  @NonNull
  public final FrameLayout topMsgLayout;

  @NonNull
  public final TextView userNameTv;

  /**
   * Arguments are matched by position: the subclass passes array slots in this exact order, so
   * adding or moving a view here means changing the casts there as well.
   */
  protected MyFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyRecyclerView contentRecycler, FrameLayout loadingFl, TextView messageText, View msgHotView,
      RoundedImageView portraitImg, ImageView scanIcon, ImageView settingImgBtn,
      RelativeLayout topLayout, LinearLayout topLayoutContainer, FrameLayout topMsgLayout,
      TextView userNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRecycler = contentRecycler;
    this.loadingFl = loadingFl;
    this.messageText = messageText;
    this.msgHotView = msgHotView;
    this.portraitImg = portraitImg;
    this.scanIcon = scanIcon;
    this.settingImgBtn = settingImgBtn;
    this.topLayout = topLayout;
    this.topLayoutContainer = topLayoutContainer;
    this.topMsgLayout = topMsgLayout;
    this.userNameTv = userNameTv;
  }

  /**
   * Uses the default component; the view must come from my_fragment_layout for the cast in the
   * deprecated bind to hold.
   */
  public static MyFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent lets it supply the root view's layout params; attachToRoot decides whether
    // the view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated inflate overloads call inflateInternal with this same layout id.
    return ViewDataBinding.<MyFragmentLayoutBinding>inflateInternal(inflater, R.layout.my_fragment_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MyFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyFragmentLayoutBinding>inflateInternal(inflater, R.layout.my_fragment_layout, null, false, component);
  }

  @Deprecated
  public static MyFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The component goes first in ViewDataBinding.bind, the reverse of this method's parameters.
    return (MyFragmentLayoutBinding)bind(component, view, R.layout.my_fragment_layout);
  }
}
