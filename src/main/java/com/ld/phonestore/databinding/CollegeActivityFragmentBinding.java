/*
 * Exposes the views of the college_activity_fragment layout and two bindable variables: the
 * pull-to-refresh frame, the root RelativeLayout and the WebView are final fields, and a
 * ClickProxy and a CollegeActivityState are held as bindable variables. The static inflate
 * overloads all end in ViewDataBinding.inflateInternal with that layout id, and the bind overloads
 * wrap a view that is already inflated. The concrete subclass supplies the two setters, and the
 * getters return whatever those setters last stored.
 */
package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.game.widget.pullrefreshwebview.widget.PtrClassicFrameLayout;
import com.ld.phonestore.R;
import com.ld.phonestore.fragment.CollegeActivityFragment;
import com.tencent.smtt.sdk.WebView;

public abstract class CollegeActivityFragmentBinding extends ViewDataBinding {
  @NonNull
  public final PtrClassicFrameLayout rotateHeaderWebViewFrame;

  @NonNull
  public final RelativeLayout webRootView;

  @NonNull
  public final WebView webView;

  @Bindable
  protected ClickProxy mClick;

  @Bindable
  protected CollegeActivityFragment.CollegeActivityState mState;

  /**
   * The subclass looks the views up first and passes them in the order frame, root layout, web
   * view; _localFieldCount tells the base class how many observable slots it must track.
   */
  protected CollegeActivityFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PtrClassicFrameLayout rotateHeaderWebViewFrame, RelativeLayout webRootView, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rotateHeaderWebViewFrame = rotateHeaderWebViewFrame;
    this.webRootView = webRootView;
    this.webView = webView;
  }

  public abstract void setClick(@Nullable ClickProxy click);

  /**
   * Returns the value the subclass setter last stored, or null if setClick has not been called.
   */
  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  public abstract void setState(@Nullable CollegeActivityFragment.CollegeActivityState state);

  @Nullable
  public CollegeActivityFragment.CollegeActivityState getState() {
    return mState;
  }

  @NonNull
  public static CollegeActivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads supply DataBindingUtil's default component, so callers never
    // pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CollegeActivityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollegeActivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Both deprecated inflate overloads reach inflateInternal with the same layout id; the
    // two-argument form passes a null parent and false, so the inflated view comes back
    // unattached.
    return ViewDataBinding.<CollegeActivityFragmentBinding>inflateInternal(inflater, R.layout.college_activity_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CollegeActivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CollegeActivityFragmentBinding>inflateInternal(inflater, R.layout.college_activity_fragment, null, false, component);
  }

  public static CollegeActivityFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollegeActivityFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from college_activity_fragment, because the
    // base bind resolves the binding from that layout id.
    return (CollegeActivityFragmentBinding)bind(component, view, R.layout.college_activity_fragment);
  }
}
