/*
 * Exposes the community_banner layout's MVPager2 as bannerView and holds a bindable
 * CommunityPageModel.Banner as m. Each static inflate and bind overload resolves to that layout
 * id, the concrete subclass implements setM, and getM returns the stored value.
 */
package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.game.view.MVPager2;
import com.ld.phonestore.R;
import com.ld.phonestore.ui.model.CommunityPageModel;

public abstract class CommunityBannerBinding extends ViewDataBinding {
  @NonNull
  public final MVPager2 bannerView;

  @Bindable
  protected CommunityPageModel.Banner mM;

  /**
   * Only one view is passed in; _localFieldCount tells the base class how many observable slots it
   * must track.
   */
  protected CommunityBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MVPager2 bannerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
  }

  public abstract void setM(@Nullable CommunityPageModel.Banner m);

  /**
   * Null until the subclass's setM stores a banner.
   */
  @Nullable
  public CommunityPageModel.Banner getM() {
    return mM;
  }

  @NonNull
  public static CommunityBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads supply DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommunityBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CommunityBannerBinding>inflateInternal(inflater, R.layout.community_banner, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CommunityBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot set to false, the inflated view comes back unattached.
    return ViewDataBinding.<CommunityBannerBinding>inflateInternal(inflater, R.layout.community_banner, null, false, component);
  }

  public static CommunityBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for views inflated from community_banner.
    return (CommunityBannerBinding)bind(component, view, R.layout.community_banner);
  }
}
