/*
 * Holds the ViewPager2 and MagicIndicator of the homes_page_fragment layout together with one
 * bindable ClickProxy variable, and provides static inflate and bind entry points. All overloads
 * end in inflateInternal or bind with R.layout.homes_page_fragment. The concrete subclass fills
 * the two final view fields through the protected constructor. The click variable is written only
 * through the abstract setClick and read back with getClick.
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
import androidx.viewpager2.widget.ViewPager2;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;

import net.lucode.hackware.gamemodel.magicindicator.MagicIndicator;

public abstract class HomesPageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Null until setClick is called; getClick returns whatever was last set, including null.
   */
  @Bindable
  protected ClickProxy mClick;

  /**
   * Parameters come in alphabetical order, indicator before pager, and the subclass must pass them
   * to match.
   */
  protected HomesPageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator magicIndicator, ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.viewPager2 = viewPager2;
  }

  /**
   * Abstract so the subclass decides how storing the handler affects its rebinding state.
   */
  public abstract void setClick(@Nullable ClickProxy click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static HomesPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the binding component, as the other non-deprecated overloads do.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomesPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomesPageFragmentBinding>inflateInternal(inflater, R.layout.homes_page_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HomesPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomesPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached view with no parent layout params
    // applied.
    return ViewDataBinding.<HomesPageFragmentBinding>inflateInternal(inflater, R.layout.homes_page_fragment, null, false, component);
  }

  /**
   * Attaches to a view already inflated from homes_page_fragment.
   */
  public static HomesPageFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomesPageFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomesPageFragmentBinding)bind(component, view, R.layout.homes_page_fragment);
  }
}
