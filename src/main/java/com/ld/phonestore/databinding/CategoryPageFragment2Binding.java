/*
 * Declares the typed view holder for the category_page_fragment2 layout. Six final fields expose
 * the layout's views, and the static bind and inflate factories return an instance for an existing
 * view or for a newly inflated one. Each non-deprecated factory passes DataBindingUtil's default
 * component to a deprecated overload. That overload hands R.layout.category_page_fragment2 to
 * ViewDataBinding's bind or inflateInternal and casts the result. Subclasses fill the fields
 * through the protected constructor, and callers can only read them.
 */
package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.phonestore.R;

import net.lucode.hackware.gamemodel.magicindicator.MagicIndicator;

public abstract class CategoryPageFragment2Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final FrameLayout flMore;

  @NonNull
  public final ImageView imageMore;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Receives views already found in the layout tree; _localFieldCount tells the base class how
   * many observable slots to reserve for change tracking.
   */
  protected CategoryPageFragment2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout emptyView, FrameLayout flMore, ImageView imageMore, MagicIndicator magicIndicator,
      FrameLayout titleContainer, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.flMore = flMore;
    this.imageMore = imageMore;
    this.magicIndicator = magicIndicator;
    this.titleContainer = titleContainer;
    this.viewPager = viewPager;
  }

  public static CategoryPageFragment2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CategoryPageFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryPageFragment2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Both bind overloads end here; the one-argument form only supplies the default component.
    return (CategoryPageFragment2Binding)bind(component, view, R.layout.category_page_fragment2);
  }

  @Deprecated
  @NonNull
  public static CategoryPageFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CategoryPageFragment2Binding)inflateInternal(inflater, R.layout.category_page_fragment2, root, attachToRoot, component);
  }

  @NonNull
  public static CategoryPageFragment2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CategoryPageFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root view comes back detached and
    // without layout params derived from a parent.
    return (CategoryPageFragment2Binding)inflateInternal(inflater, R.layout.category_page_fragment2, null, false, component);
  }
}
