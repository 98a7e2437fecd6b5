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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.game.widget.HorizontallyNestRecyclerView;
import com.ld.game.widget.NestScrollParentInterceptView;
import com.ld.phonestore.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import net.lucode.hackware.gamemodel.magicindicator.MagicIndicator;

/**
 * Binding for R.layout.fragment_legend_layout: 18 view field(s).
 * FragmentLegendLayoutBindingImpl fills it in.
 */
public abstract class FragmentLegendLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ConstraintLayout clLegend;

  @NonNull
  public final LinearLayout containerLl2;

  @NonNull
  public final HorizontallyNestRecyclerView contentRc;

  @NonNull
  public final FrameLayout frContainer;

  @NonNull
  public final ImageView imageMore;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llOpen;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final FrameLayout parent;

  @NonNull
  public final NestScrollParentInterceptView rcContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final ViewPager2 vpCard;

  @NonNull
  public final ViewPager2 vpLegend;

  protected FragmentLegendLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, Banner banner, ConstraintLayout clInfo, ConstraintLayout clLegend, LinearLayout containerLl2, HorizontallyNestRecyclerView contentRc, FrameLayout frContainer, ImageView imageMore, LinearLayout indicatorContainer, LinearLayout llContainer, LinearLayout llOpen, MagicIndicator magicIndicator, FrameLayout parent, NestScrollParentInterceptView rcContainer, SmartRefreshLayout refreshLayout, TextView tvTitle, TextView tvTitle1, ViewPager2 vpCard, ViewPager2 vpLegend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.clInfo = clInfo;
    this.clLegend = clLegend;
    this.containerLl2 = containerLl2;
    this.contentRc = contentRc;
    this.frContainer = frContainer;
    this.imageMore = imageMore;
    this.indicatorContainer = indicatorContainer;
    this.llContainer = llContainer;
    this.llOpen = llOpen;
    this.magicIndicator = magicIndicator;
    this.parent = parent;
    this.rcContainer = rcContainer;
    this.refreshLayout = refreshLayout;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.vpCard = vpCard;
    this.vpLegend = vpLegend;
  }

  @NonNull
  public static FragmentLegendLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_legend_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentLegendLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLegendLayoutBinding>inflateInternal(inflater, R.layout.fragment_legend_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLegendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_legend_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentLegendLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentLegendLayoutBinding>inflateInternal(inflater, R.layout.fragment_legend_layout, null, false, component);
  }

  public static FragmentLegendLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentLegendLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLegendLayoutBinding)bind(component, view, R.layout.fragment_legend_layout);
  }
}
