package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;
import com.ld.phonestore.ui.model.CommentModel;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for R.layout.commend_item2: 7 view field(s) and the variable(s) m.
 * CommendItem2BindingImpl fills it in.
 */
public abstract class CommendItem2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView commend;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final LinearLayout goodLl;

  @NonNull
  public final TextView goodTv;

  @NonNull
  public final RoundedImageView headerImage;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView timeTv;

  @Bindable
  protected CommentModel.Comment mM;

  protected CommendItem2Binding(Object _bindingComponent, View _root, int _localFieldCount, ImageView commend, TextView contentTv, LinearLayout goodLl, TextView goodTv, RoundedImageView headerImage, TextView nameTv, TextView timeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commend = commend;
    this.contentTv = contentTv;
    this.goodLl = goodLl;
    this.goodTv = goodTv;
    this.headerImage = headerImage;
    this.nameTv = nameTv;
    this.timeTv = timeTv;
  }

  public abstract void setM(@Nullable CommentModel.Comment m);

  @Nullable
  public CommentModel.Comment getM() {
    return mM;
  }

  @NonNull
  public static CommendItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.commend_item2, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CommendItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommendItem2Binding>inflateInternal(inflater, R.layout.commend_item2, root, attachToRoot, component);
  }

  @NonNull
  public static CommendItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.commend_item2, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CommendItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CommendItem2Binding>inflateInternal(inflater, R.layout.commend_item2, null, false, component);
  }

  public static CommendItem2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CommendItem2Binding bind(@NonNull View view, @Nullable Object component) {
    return (CommendItem2Binding)bind(component, view, R.layout.commend_item2);
  }
}
