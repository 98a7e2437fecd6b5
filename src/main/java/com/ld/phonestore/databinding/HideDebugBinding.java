/*
 * Holds typed references to the views of the hide_debug layout and offers static entry points that
 * either inflate that layout or attach to a view already inflated from it. Every inflate and bind
 * overload ends in the library's inflateInternal or bind with R.layout.hide_debug. The concrete
 * subclass that the library picks then fills the final fields once, through the protected
 * constructor. The layout has two buttons, a back image, three text views and many edit fields
 * grouped in linear layouts, and this class declares no bindable variables.
 */
package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;

public abstract class HideDebugBinding extends ViewDataBinding {
  @NonNull
  public final Button changedReleaseDebugHost;

  @NonNull
  public final Button confirm;

  @NonNull
  public final EditText defaultNewServiceEt;

  @NonNull
  public final EditText defaultServiceEt;

  @NonNull
  public final LinearLayout defaultServiceLl;

  @NonNull
  public final EditText gameNewServiceEt;

  @NonNull
  public final EditText gameServiceEt;

  @NonNull
  public final LinearLayout gameServiceLl;

  @NonNull
  public final TextView host;

  @NonNull
  public final EditText huaweiyunServiceEt;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EditText ldqServiceEt;

  @NonNull
  public final LinearLayout ldqServiceLl;

  @NonNull
  public final EditText loginEt;

  @NonNull
  public final LinearLayout loginLl;

  @NonNull
  public final EditText newBaseSServiceEt;

  @NonNull
  public final EditText payEt;

  @NonNull
  public final LinearLayout payLl;

  @NonNull
  public final EditText popularizeEt;

  @NonNull
  public final EditText prizeEt;

  @NonNull
  public final LinearLayout prizeLl;

  @NonNull
  public final EditText sdkServiceEt;

  @NonNull
  public final EditText statisticsEt;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final EditText vipEt;

  @NonNull
  public final LinearLayout vipLl;

  /**
   * Parameters arrive in alphabetical order of field name, not layout order, so a subclass must
   * pass each view to the matching slot; _localFieldCount is the number of observable fields the
   * subclass watches and goes straight to ViewDataBinding.
   */
  protected HideDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button changedReleaseDebugHost, Button confirm, EditText defaultNewServiceEt,
      EditText defaultServiceEt, LinearLayout defaultServiceLl, EditText gameNewServiceEt,
      EditText gameServiceEt, LinearLayout gameServiceLl, TextView host,
      EditText huaweiyunServiceEt, ImageView ivBack, EditText ldqServiceEt,
      LinearLayout ldqServiceLl, EditText loginEt, LinearLayout loginLl, EditText newBaseSServiceEt,
      EditText payEt, LinearLayout payLl, EditText popularizeEt, EditText prizeEt,
      LinearLayout prizeLl, EditText sdkServiceEt, EditText statisticsEt, TextView title,
      TextView tvCenter, EditText vipEt, LinearLayout vipLl) {
    // The base class has to be initialised before any view field is assigned; each final field is
    // then set exactly once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.changedReleaseDebugHost = changedReleaseDebugHost;
    this.confirm = confirm;
    this.defaultNewServiceEt = defaultNewServiceEt;
    this.defaultServiceEt = defaultServiceEt;
    this.defaultServiceLl = defaultServiceLl;
    this.gameNewServiceEt = gameNewServiceEt;
    this.gameServiceEt = gameServiceEt;
    this.gameServiceLl = gameServiceLl;
    this.host = host;
    this.huaweiyunServiceEt = huaweiyunServiceEt;
    this.ivBack = ivBack;
    this.ldqServiceEt = ldqServiceEt;
    this.ldqServiceLl = ldqServiceLl;
    this.loginEt = loginEt;
    this.loginLl = loginLl;
    this.newBaseSServiceEt = newBaseSServiceEt;
    this.payEt = payEt;
    this.payLl = payLl;
    this.popularizeEt = popularizeEt;
    this.prizeEt = prizeEt;
    this.prizeLl = prizeLl;
    this.sdkServiceEt = sdkServiceEt;
    this.statisticsEt = statisticsEt;
    this.title = title;
    this.tvCenter = tvCenter;
    this.vipEt = vipEt;
    this.vipLl = vipLl;
  }

  /**
   * Uses the process-wide default binding component, so it gives the same result as the
   * four-argument form called with that component.
   */
  @NonNull
  public static HideDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HideDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller attaches the
    // returned view itself, as a RecyclerView or fragment container needs.
    return ViewDataBinding.<HideDebugBinding>inflateInternal(inflater, R.layout.hide_debug, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so root-level layout params in the XML are not applied and the view
   * comes back detached.
   */
  @NonNull
  public static HideDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HideDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HideDebugBinding>inflateInternal(inflater, R.layout.hide_debug, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from hide_debug, using the default component.
   */
  public static HideDebugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HideDebugBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library result to this type; the view must have been inflated from
    // R.layout.hide_debug for the cast to match.
    return (HideDebugBinding)bind(component, view, R.layout.hide_debug);
  }
}
