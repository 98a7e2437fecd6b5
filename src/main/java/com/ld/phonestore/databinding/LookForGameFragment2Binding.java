package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;
import net.lucode.hackware.gamemodel.magicindicator.MagicIndicator;

/**
 * Binding for R.layout.look_for_game_fragment2: 6 view field(s) and the variable(s) click.
 * LookForGameFragment2BindingImpl fills it in.
 */
public abstract class LookForGameFragment2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView searchBtn;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final View view;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected ClickProxy mClick;

  protected LookForGameFragment2Binding(Object _bindingComponent, View _root, int _localFieldCount, ImageView emptyView, ConstraintLayout root, ImageView searchBtn, MagicIndicator tabLayout, View view, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.root = root;
    this.searchBtn = searchBtn;
    this.tabLayout = tabLayout;
    this.view = view;
    this.viewPager = viewPager;
  }

  public abstract void setClick(@Nullable ClickProxy click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static LookForGameFragment2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.look_for_game_fragment2, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LookForGameFragment2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LookForGameFragment2Binding>inflateInternal(inflater, R.layout.look_for_game_fragment2, root, attachToRoot, component);
  }

  @NonNull
  public static LookForGameFragment2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.look_for_game_fragment2, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LookForGameFragment2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LookForGameFragment2Binding>inflateInternal(inflater, R.layout.look_for_game_fragment2, null, false, component);
  }

  public static LookForGameFragment2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LookForGameFragment2Binding bind(@NonNull View view, @Nullable Object component) {
    return (LookForGameFragment2Binding)bind(component, view, R.layout.look_for_game_fragment2);
  }
}
