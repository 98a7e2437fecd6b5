/*
 * Declares the typed view fields of the game_commend layout: a RecyclerView, a LinearLayout, a
 * refresh layout and a StateLayout. It also provides the static factories that build the binding.
 * The overloads without a component argument use DataBindingUtil's default component and delegate
 * to their deprecated counterparts, which call ViewDataBinding.inflateInternal or bind with the
 * layout id. A concrete subclass fills the fields through the protected constructor.
 */
package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.ld.phonestore.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class GameCommendBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView contentRc;

  @NonNull
  public final LinearLayout editeAdd;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateLayout state;

  /**
   * The subclass passes the views already cast from its bindings array, so each argument must
   * match the declared type at its position.
   */
  protected GameCommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView contentRc, LinearLayout editeAdd, SmartRefreshLayout refreshLayout,
      StateLayout state) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRc = contentRc;
    this.editeAdd = editeAdd;
    this.refreshLayout = refreshLayout;
    this.state = state;
  }

  @NonNull
  public static GameCommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static GameCommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameCommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GameCommendBinding>inflateInternal(inflater, R.layout.game_commend, null, false, component);
  }

  @Deprecated
  public static GameCommendBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from game_commend; a binding of any other type makes the cast throw
    // ClassCastException.
    return (GameCommendBinding)bind(component, view, R.layout.game_commend);
  }

  @NonNull
  public static GameCommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root through, so when attachToRoot is false root still supplies layout params to the
    // new tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameCommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GameCommendBinding>inflateInternal(inflater, R.layout.game_commend, root, attachToRoot, component);
  }
}
