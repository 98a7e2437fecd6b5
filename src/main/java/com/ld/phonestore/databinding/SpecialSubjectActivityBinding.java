package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.game.widget.MyRecyclerView;
import com.ld.phonestore.R;

/**
 * Binding for R.layout.special_subject_activity: 6 view field(s) and the variable(s) click.
 * SpecialSubjectActivityBindingImpl fills it in.
 */
public abstract class SpecialSubjectActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView appNameTv;

  @NonNull
  public final MyRecyclerView rcList;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView showIcon;

  @NonNull
  public final ImageView spBackImg;

  @NonNull
  public final FrameLayout topLayout;

  @Bindable
  protected ClickProxy mClick;

  protected SpecialSubjectActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView appNameTv, MyRecyclerView rcList, FrameLayout rootLayout, ImageView showIcon, ImageView spBackImg, FrameLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appNameTv = appNameTv;
    this.rcList = rcList;
    this.rootLayout = rootLayout;
    this.showIcon = showIcon;
    this.spBackImg = spBackImg;
    this.topLayout = topLayout;
  }

  public abstract void setClick(@Nullable ClickProxy click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static SpecialSubjectActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.special_subject_activity, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static SpecialSubjectActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SpecialSubjectActivityBinding>inflateInternal(inflater, R.layout.special_subject_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SpecialSubjectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.special_subject_activity, null, false, component)
   */
  @NonNull
  @Deprecated
  public static SpecialSubjectActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SpecialSubjectActivityBinding>inflateInternal(inflater, R.layout.special_subject_activity, null, false, component);
  }

  public static SpecialSubjectActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static SpecialSubjectActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (SpecialSubjectActivityBinding)bind(component, view, R.layout.special_subject_activity);
  }
}
