/*
 * Declares the binding for the splash layout. It holds final references to eleven views, among
 * them image views, frame and linear containers, a ViewPager2 and an RLinearLayout. It has no
 * bindable variables. Callers get an instance through the static inflate or bind factories, which
 * all resolve R.layout.activity_splash. The shorter forms fill in DataBindingUtil's default
 * component, and a concrete subclass does the view mapping.
 */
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.phonestore.R;
import com.ruffian.library.widget.RLinearLayout;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flContainer2;

  @NonNull
  public final ImageView imageAd;

  @NonNull
  public final LinearLayout imageContainer;

  @NonNull
  public final ImageView imageJump;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final RLinearLayout rllJump;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final ViewPager2 viewpager;

  @NonNull
  public final FrameLayout viewpagerContainer;

  /**
   * The views arrive already cast, in a fixed parameter order, and the subclass decides which
   * mapped slot feeds each one.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, FrameLayout flContainer2, ImageView imageAd,
      LinearLayout imageContainer, ImageView imageJump, ImageView imageLogo,
      LinearLayout indicatorContainer, RLinearLayout rllJump, TextView tvNumber, ViewPager2 viewpager,
      FrameLayout viewpagerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.flContainer2 = flContainer2;
    this.imageAd = imageAd;
    this.imageContainer = imageContainer;
    this.imageJump = imageJump;
    this.imageLogo = imageLogo;
    this.indicatorContainer = indicatorContainer;
    this.rllJump = rllJump;
    this.tvNumber = tvNumber;
    this.viewpager = viewpager;
    this.viewpagerContainer = viewpagerContainer;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component through to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_splash, adds it to root only when attachToRoot is true, and returns the
    // binding for the new views.
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the caller must place the returned root view itself.
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }

  public static ActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_splash inflation, since the base bind
    // looks up the binding by that layout id.
    return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
  }
}
