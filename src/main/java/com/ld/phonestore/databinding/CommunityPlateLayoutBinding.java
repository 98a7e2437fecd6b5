/*
 * Declares the view handles for the community_plate_layout layout, with twenty-five views and a
 * single bindable ClickProxy variable, plus the static factories that inflate or bind that layout.
 * A subclass passes every view into the constructor already cast, and implements setClick.
 * getClick returns whatever setClick last stored. The overloads that take no component forward
 * DataBindingUtil's default component to the deprecated overloads. Those overloads call
 * ViewDataBinding.inflateInternal or bind with R.layout.community_plate_layout.
 */
package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.lihang.ShadowLayout;
import com.ld.phonestore.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.gamemodel.magicindicator.MagicIndicator;

public abstract class CommunityPlateLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final RelativeLayout collRl;

  @NonNull
  public final LinearLayout containerLl;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final ImageView headerView;

  @NonNull
  public final LinearLayout hotPostRecommend;

  @NonNull
  public final RoundedImageView image;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast. itemTwo and
   * itemThree are typed the same way.
   */
  @NonNull
  public final View itemOne;

  @NonNull
  public final View itemThree;

  @NonNull
  public final View itemTwo;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ImageView searchImage;

  /**
   * A ShadowLayout. The implementing class gives it the same click listener as backImage,
   * searchImage and sortLl.
   */
  @NonNull
  public final ShadowLayout sendPost;

  @NonNull
  public final RoundedImageView sendPostBg;

  /**
   * Receives slot 0 of the subclass's bindings array, which makes it the layout's root view.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final LinearLayout sortLl;

  @NonNull
  public final TextView sortTime;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final Toolbar toolbarFl;

  @NonNull
  public final ViewPager2 viewPager2;

  @Bindable
  protected ClickProxy mClick;

  /**
   * The parameters follow the alphabetical order of the fields, not the order of the bindings
   * slots. The subclass must pass each view into its matching parameter.
   */
  protected CommunityPlateLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ImageView backImage, ImageView bgImage, RelativeLayout collRl,
      LinearLayout containerLl, TextView contentTv, FrameLayout fl, TextView headerTv,
      ImageView headerView, LinearLayout hotPostRecommend, RoundedImageView image, View itemOne,
      View itemThree, View itemTwo, ProgressBar loadingBar, MagicIndicator magicIndicator,
      ImageView searchImage, ShadowLayout sendPost, RoundedImageView sendPostBg,
      SmartRefreshLayout smartRefreshLayout, LinearLayout sortLl, TextView sortTime,
      TextView titleTv, Toolbar toolbarFl, ViewPager2 viewPager2) {
    // The base class takes the component, root and observable field count before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.backImage = backImage;
    this.bgImage = bgImage;
    this.collRl = collRl;
    this.containerLl = containerLl;
    this.contentTv = contentTv;
    this.fl = fl;
    this.headerTv = headerTv;
    this.headerView = headerView;
    this.hotPostRecommend = hotPostRecommend;
    this.image = image;
    this.itemOne = itemOne;
    this.itemThree = itemThree;
    this.itemTwo = itemTwo;
    this.loadingBar = loadingBar;
    this.magicIndicator = magicIndicator;
    this.searchImage = searchImage;
    this.sendPost = sendPost;
    this.sendPostBg = sendPostBg;
    this.smartRefreshLayout = smartRefreshLayout;
    this.sortLl = sortLl;
    this.sortTime = sortTime;
    this.titleTv = titleTv;
    this.toolbarFl = toolbarFl;
    this.viewPager2 = viewPager2;
  }

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  /**
   * The implementation stores the proxy, marks it dirty and requests a rebind so the click
   * listeners are re-attached.
   */
  public abstract void setClick(@Nullable ClickProxy click);

  @NonNull
  public static CommunityPlateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component, which may be null when none has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommunityPlateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller adds the returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityPlateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.community_plate_layout. The new view joins root only when
    // attachToRoot is true and root is not null.
    return ViewDataBinding.<CommunityPlateLayoutBinding>inflateInternal(inflater, R.layout.community_plate_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommunityPlateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so no container's layout params are applied to
    // the root.
    return ViewDataBinding.<CommunityPlateLayoutBinding>inflateInternal(inflater, R.layout.community_plate_layout, null, false, component);
  }

  public static CommunityPlateLayoutBinding bind(@NonNull View view) {
    // Expects a view already inflated from community_plate_layout, and wraps it in a binding
    // without inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityPlateLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding class registered for
    // R.layout.community_plate_layout, and the result is cast to this type.
    return (CommunityPlateLayoutBinding) bind(component, view, R.layout.community_plate_layout);
  }
}
