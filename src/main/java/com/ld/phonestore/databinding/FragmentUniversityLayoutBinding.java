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

import com.ld.phonestore.R;
import com.ld.phonestore.fragment.community.UniversityPageFragment;
import net.lucode.hackware.gamemodel.magicindicator.MagicIndicator;

/**
 * Binding for R.layout.fragment_university_layout: 2 view field(s) and the variable(s) state.
 * FragmentUniversityLayoutBindingImpl fills it in.
 */
public abstract class FragmentUniversityLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected UniversityPageFragment.UniversityState mState;

  protected FragmentUniversityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, MagicIndicator magicIndicator, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  public abstract void setState(@Nullable UniversityPageFragment.UniversityState state);

  @Nullable
  public UniversityPageFragment.UniversityState getState() {
    return mState;
  }

  @NonNull
  public static FragmentUniversityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_university_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentUniversityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUniversityLayoutBinding>inflateInternal(inflater, R.layout.fragment_university_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUniversityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_university_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentUniversityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentUniversityLayoutBinding>inflateInternal(inflater, R.layout.fragment_university_layout, null, false, component);
  }

  public static FragmentUniversityLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentUniversityLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUniversityLayoutBinding)bind(component, view, R.layout.fragment_university_layout);
  }
}
