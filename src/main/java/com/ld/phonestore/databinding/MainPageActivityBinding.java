/*
 * Abstract binding for the main_page_activity layout, holding one final reference per view that
 * has an id: tab radio buttons and their group, a fragment container, guide overlay views and
 * several function layouts. A bindable ClickProxy is kept for the subclass, whose setClick decides
 * how it reaches the views. Static factories inflate R.layout.main_page_activity or attach to an
 * existing view; the non-deprecated overloads fill in DataBindingUtil's default component.
 */
package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public abstract class MainPageActivityBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor, so it refers to the same view for the
   * binding's whole life.
   */
  @NonNull
  public final FrameLayout addDeviceLayout;

  @NonNull
  public final LinearLayout appSyncTabId;

  @NonNull
  public final RadioButton autoClickTabId;

  @NonNull
  public final View circle;

  @NonNull
  public final FrameLayout cloudDiskLayout;

  @NonNull
  public final FrameLayout cloudHelpLayout;

  @NonNull
  public final RTextView cloudKnown;

  @NonNull
  public final View commentHotView;

  @NonNull
  public final View communityHotView;

  @NonNull
  public final FrameLayout feedbackLayout;

  @NonNull
  public final FrameLayout flAutoClick;

  @NonNull
  public final FrameLayout flSync;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ConstraintLayout funcGuideViewLayout;

  @NonNull
  public final ImageView guideCircleImg;

  @NonNull
  public final RLinearLayout guideFuncLayout;

  @NonNull
  public final ImageView guideHintView;

  @NonNull
  public final RadioButton homeTabId;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final FrameLayout installGameLayout;

  @NonNull
  public final RadioButton myTabId;

  @NonNull
  public final FrameLayout renewLayout;

  @NonNull
  public final RadioGroup tabsRg;

  @NonNull
  public final View view;

  /**
   * Read through getClick; written by the subclass's setClick, and null until one is supplied.
   */
  @Bindable
  protected ClickProxy mClick;

  /**
   * Views arrive positionally from the generated subclass, which casts them out of its mapped
   * bindings array. Several parameters share a type (FrameLayout, ImageView, View), so a
   * reordering would still compile but wire fields to the wrong views.
   */
  protected MainPageActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout addDeviceLayout, LinearLayout appSyncTabId, RadioButton autoClickTabId,
      View circle, FrameLayout cloudDiskLayout, FrameLayout cloudHelpLayout,
      RTextView cloudKnown, View commentHotView, View communityHotView,
      FrameLayout feedbackLayout, FrameLayout flAutoClick, FrameLayout flSync,
      FrameLayout fragmentContainer, ConstraintLayout funcGuideViewLayout, ImageView guideCircleImg,
      RLinearLayout guideFuncLayout, ImageView guideHintView, RadioButton homeTabId, ImageView image1,
      ImageView image2, ImageView image3, ImageView image4, FrameLayout installGameLayout,
      RadioButton myTabId, FrameLayout renewLayout, RadioGroup tabsRg, View view) {
    // The superclass is set up with the root before any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.addDeviceLayout = addDeviceLayout;
    this.appSyncTabId = appSyncTabId;
    this.autoClickTabId = autoClickTabId;
    this.circle = circle;
    this.cloudDiskLayout = cloudDiskLayout;
    this.cloudHelpLayout = cloudHelpLayout;
    this.cloudKnown = cloudKnown;
    this.commentHotView = commentHotView;
    this.communityHotView = communityHotView;
    this.feedbackLayout = feedbackLayout;
    this.flAutoClick = flAutoClick;
    this.flSync = flSync;
    this.fragmentContainer = fragmentContainer;
    this.funcGuideViewLayout = funcGuideViewLayout;
    this.guideCircleImg = guideCircleImg;
    this.guideFuncLayout = guideFuncLayout;
    this.guideHintView = guideHintView;
    this.homeTabId = homeTabId;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.installGameLayout = installGameLayout;
    this.myTabId = myTabId;
    this.renewLayout = renewLayout;
    this.tabsRg = tabsRg;
    this.view = view;
  }

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  /**
   * Left abstract so the generated subclass can record dirty state and schedule a rebind when the
   * proxy changes.
   */
  public abstract void setClick(@Nullable ClickProxy click);

  @NonNull
  public static MainPageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so no custom binding component is involved.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainPageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen in one step; attachToRoot controls whether the new root is
    // added to root immediately.
    return ViewDataBinding.<MainPageActivityBinding>inflateInternal(inflater, R.layout.main_page_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MainPageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainPageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null parent with attachToRoot false means no parent layout params are applied to the root.
    return ViewDataBinding.<MainPageActivityBinding>inflateInternal(inflater, R.layout.main_page_activity, null, false, component);
  }

  public static MainPageActivityBinding bind(@NonNull View view) {
    // Binds a view already inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainPageActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects a view inflated from main_page_activity; other layouts yield a different
    // binding type.
    return (MainPageActivityBinding)bind(component, view, R.layout.main_page_activity);
  }
}
