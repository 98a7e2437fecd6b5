package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;
import com.ld.phonestore.fragment.PostDraftsFragment;

/**
 * Binding for R.layout.post_drafts_layout: 3 view field(s) and the variable(s) state, click.
 * PostDraftsLayoutBindingImpl fills it in.
 */
public abstract class PostDraftsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RecyclerView contentRc;

  @NonNull
  public final TextView contentTv;

  @Bindable
  protected PostDraftsFragment.PostDraftsState mState;

  @Bindable
  protected ClickProxy mClick;

  protected PostDraftsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImage, RecyclerView contentRc, TextView contentTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.contentRc = contentRc;
    this.contentTv = contentTv;
  }

  public abstract void setState(@Nullable PostDraftsFragment.PostDraftsState state);

  @Nullable
  public PostDraftsFragment.PostDraftsState getState() {
    return mState;
  }

  public abstract void setClick(@Nullable ClickProxy click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static PostDraftsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.post_drafts_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PostDraftsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PostDraftsLayoutBinding>inflateInternal(inflater, R.layout.post_drafts_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PostDraftsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.post_drafts_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PostDraftsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PostDraftsLayoutBinding>inflateInternal(inflater, R.layout.post_drafts_layout, null, false, component);
  }

  public static PostDraftsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PostDraftsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PostDraftsLayoutBinding)bind(component, view, R.layout.post_drafts_layout);
  }
}
