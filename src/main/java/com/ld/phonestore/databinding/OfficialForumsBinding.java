package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;
import com.ld.phonestore.ui.model.CommunityPageModel;

/**
 * Binding for R.layout.official_forums: 3 view field(s) and the variable(s) m.
 * OfficialForumsBindingImpl fills it in.
 */
public abstract class OfficialForumsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Flow flow;

  @NonNull
  public final TextView titleTv;

  @Bindable
  protected CommunityPageModel.Forum mM;

  protected OfficialForumsBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout constraintLayout, Flow flow, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.flow = flow;
    this.titleTv = titleTv;
  }

  public abstract void setM(@Nullable CommunityPageModel.Forum m);

  @Nullable
  public CommunityPageModel.Forum getM() {
    return mM;
  }

  @NonNull
  public static OfficialForumsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.official_forums, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static OfficialForumsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OfficialForumsBinding>inflateInternal(inflater, R.layout.official_forums, root, attachToRoot, component);
  }

  @NonNull
  public static OfficialForumsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.official_forums, null, false, component)
   */
  @NonNull
  @Deprecated
  public static OfficialForumsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OfficialForumsBinding>inflateInternal(inflater, R.layout.official_forums, null, false, component);
  }

  public static OfficialForumsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static OfficialForumsBinding bind(@NonNull View view, @Nullable Object component) {
    return (OfficialForumsBinding)bind(component, view, R.layout.official_forums);
  }
}
