package com.ld.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.cloud.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.cloud_main_page_fragment: 15 view field(s).
 * CloudMainPageFragmentBindingImpl fills it in.
 */
public abstract class CloudMainPageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addViewLayout;

  @NonNull
  public final TextView devNum;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final View guideBottom;

  @NonNull
  public final View loading;

  @NonNull
  public final View loginView;

  @NonNull
  public final ImageView menuImg;

  @NonNull
  public final LinearLayout newUserHintLayout;

  @NonNull
  public final ImageView refreshImg;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ImageView settingImg;

  @NonNull
  public final View unloginView;

  @NonNull
  public final LinearLayout videoGuideLayout;

  @NonNull
  public final LinearLayout videoLoginGuideLayout;

  protected CloudMainPageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout addViewLayout, TextView devNum, LinearLayout emptyLayout, View guideBottom, View loading, View loginView, ImageView menuImg, LinearLayout newUserHintLayout, ImageView refreshImg, SmartRefreshLayout refreshLayout, RecyclerView rv, ImageView settingImg, View unloginView, LinearLayout videoGuideLayout, LinearLayout videoLoginGuideLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addViewLayout = addViewLayout;
    this.devNum = devNum;
    this.emptyLayout = emptyLayout;
    this.guideBottom = guideBottom;
    this.loading = loading;
    this.loginView = loginView;
    this.menuImg = menuImg;
    this.newUserHintLayout = newUserHintLayout;
    this.refreshImg = refreshImg;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.settingImg = settingImg;
    this.unloginView = unloginView;
    this.videoGuideLayout = videoGuideLayout;
    this.videoLoginGuideLayout = videoLoginGuideLayout;
  }

  @NonNull
  public static CloudMainPageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cloud_main_page_fragment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CloudMainPageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CloudMainPageFragmentBinding>inflateInternal(inflater, R.layout.cloud_main_page_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CloudMainPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cloud_main_page_fragment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CloudMainPageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CloudMainPageFragmentBinding>inflateInternal(inflater, R.layout.cloud_main_page_fragment, null, false, component);
  }

  public static CloudMainPageFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CloudMainPageFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (CloudMainPageFragmentBinding)bind(component, view, R.layout.cloud_main_page_fragment);
  }
}
