/*
 * Holds the title text, the container and three item views of the hot_post_recommend layout
 * together with one bindable HotCommend variable, and provides static inflate and bind entry
 * points. Each overload ends in inflateInternal or bind with R.layout.hot_post_recommend. The
 * concrete subclass fills the final view fields through the protected constructor and implements
 * setM. getM returns whatever was last stored in mM.
 */
package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;
import com.ld.phonestore.ui.model.CommunityPageModel;

public abstract class HotPostRecommendBinding extends ViewDataBinding {
  /**
   * The three items are typed only as View, so a caller must cast before using any narrower API.
   */
  @NonNull
  public final View itemOne;

  @NonNull
  public final View itemThree;

  @NonNull
  public final View itemTwo;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView titleTv;

  /**
   * Null until setM is called; read back through getM.
   */
  @Bindable
  protected CommunityPageModel.HotCommend mM;

  /**
   * Parameters are alphabetical, so itemThree comes before itemTwo, and a subclass must pass the
   * views in this order.
   */
  protected HotPostRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View itemOne, View itemThree, View itemTwo, LinearLayout llContainer, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemOne = itemOne;
    this.itemThree = itemThree;
    this.itemTwo = itemTwo;
    this.llContainer = llContainer;
    this.titleTv = titleTv;
  }

  /**
   * Abstract so the subclass decides how storing the model affects its rebinding.
   */
  public abstract void setM(@Nullable CommunityPageModel.HotCommend m);

  @Nullable
  public CommunityPageModel.HotCommend getM() {
    return mM;
  }

  @NonNull
  public static HotPostRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HotPostRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still provides layout params but the caller attaches the view.
    return ViewDataBinding.<HotPostRecommendBinding>inflateInternal(inflater, R.layout.hot_post_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static HotPostRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HotPostRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation with no parent.
    return ViewDataBinding.<HotPostRecommendBinding>inflateInternal(inflater, R.layout.hot_post_recommend, null, false, component);
  }

  public static HotPostRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HotPostRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from hot_post_recommend for the cast to match.
    return (HotPostRecommendBinding)bind(component, view, R.layout.hot_post_recommend);
  }
}
