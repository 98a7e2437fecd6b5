package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * Binding for R.layout.commend_header_view2: 10 view field(s) and the variable(s) m.
 * CommendHeaderView2BindingImpl fills it in.
 */
public abstract class CommendHeaderView2Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout allCommend;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final ImageView goodImage;

  @NonNull
  public final TextView headContentTv;

  @NonNull
  public final TextView headGoodTv;

  @NonNull
  public final RoundedImageView headHeaderImage;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final LinearLayout sortTime;

  @NonNull
  public final TextView sortTv;

  @NonNull
  public final TextView timeTv;

  @Bindable
  protected CommentModel.CommentHeader mM;

  protected CommendHeaderView2Binding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout allCommend, ImageView contentImage, ImageView goodImage, TextView headContentTv, TextView headGoodTv, RoundedImageView headHeaderImage, TextView nameTv, LinearLayout sortTime, TextView sortTv, TextView timeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allCommend = allCommend;
    this.contentImage = contentImage;
    this.goodImage = goodImage;
    this.headContentTv = headContentTv;
    this.headGoodTv = headGoodTv;
    this.headHeaderImage = headHeaderImage;
    this.nameTv = nameTv;
    this.sortTime = sortTime;
    this.sortTv = sortTv;
    this.timeTv = timeTv;
  }

  public abstract void setM(@Nullable CommentModel.CommentHeader m);

  @Nullable
  public CommentModel.CommentHeader getM() {
    return mM;
  }

  @NonNull
  public static CommendHeaderView2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.commend_header_view2, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CommendHeaderView2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommendHeaderView2Binding>inflateInternal(inflater, R.layout.commend_header_view2, root, attachToRoot, component);
  }

  @NonNull
  public static CommendHeaderView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.commend_header_view2, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CommendHeaderView2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CommendHeaderView2Binding>inflateInternal(inflater, R.layout.commend_header_view2, null, false, component);
  }

  public static CommendHeaderView2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CommendHeaderView2Binding bind(@NonNull View view, @Nullable Object component) {
    return (CommendHeaderView2Binding)bind(component, view, R.layout.commend_header_view2);
  }
}
