package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;

/**
 * Binding for R.layout.game_commend_item3: 1 view field(s) and the variable(s) m.
 * GameCommendItem3BindingImpl fills it in.
 */
public abstract class GameCommendItem3Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout item;

  @Bindable
  protected CharSequence mM;

  protected GameCommendItem3Binding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout item) {
    super(_bindingComponent, _root, _localFieldCount);
    this.item = item;
  }

  public abstract void setM(@Nullable CharSequence m);

  @Nullable
  public CharSequence getM() {
    return mM;
  }

  @NonNull
  public static GameCommendItem3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.game_commend_item3, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static GameCommendItem3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GameCommendItem3Binding>inflateInternal(inflater, R.layout.game_commend_item3, root, attachToRoot, component);
  }

  @NonNull
  public static GameCommendItem3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.game_commend_item3, null, false, component)
   */
  @NonNull
  @Deprecated
  public static GameCommendItem3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<GameCommendItem3Binding>inflateInternal(inflater, R.layout.game_commend_item3, null, false, component);
  }

  public static GameCommendItem3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static GameCommendItem3Binding bind(@NonNull View view, @Nullable Object component) {
    return (GameCommendItem3Binding)bind(component, view, R.layout.game_commend_item3);
  }
}
