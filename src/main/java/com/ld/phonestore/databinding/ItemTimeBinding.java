/*
 * Abstract binding for the item_time layout, exposing the `line` view and a bindable TimeModel
 * `mM` whose setter a subclass must supply. The static factories either inflate R.layout.item_time
 * or attach to an existing view, and each short overload passes DataBindingUtil's default
 * component to the deprecated one.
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

import com.ld.phonestore.R;
import com.ld.phonestore.ui.model.TimeModel;

public abstract class ItemTimeBinding extends ViewDataBinding {
  @NonNull
  public final View line;

  /**
   * Read by getM and written by the subclass's setM, so it stays null until a model is set.
   */
  @Bindable
  protected TimeModel mM;

  protected ItemTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View line) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
  }

  @Nullable
  public TimeModel getM() {
    return mM;
  }

  public abstract void setM(@Nullable TimeModel m);

  @NonNull
  public static ItemTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passing the layout id lets inflateInternal build the generated subclass for item_time, hence
    // the generic cast to ItemTimeBinding.
    return ViewDataBinding.<ItemTimeBinding>inflateInternal(inflater, R.layout.item_time, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<ItemTimeBinding>inflateInternal(inflater, R.layout.item_time, null, false, component);
  }

  public static ItemTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_time; a view from another layout yields a
    // different binding type.
    return (ItemTimeBinding)bind(component, view, R.layout.item_time);
  }
}
