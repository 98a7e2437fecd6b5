package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;

/**
 * Binding for R.layout.reply_post_fragment: 7 view field(s) and the variable(s) click.
 * ReplyPostFragmentBindingImpl fills it in.
 */
public abstract class ReplyPostFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final EditText contentEd;

  @NonNull
  public final LinearLayout functionLl;

  @NonNull
  public final RecyclerView imageRc;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final Button submitBtn;

  @Bindable
  protected ClickProxy mClick;

  protected ReplyPostFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImage, EditText contentEd, LinearLayout functionLl, RecyclerView imageRc, ImageView pic, RelativeLayout rlLayout, Button submitBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.contentEd = contentEd;
    this.functionLl = functionLl;
    this.imageRc = imageRc;
    this.pic = pic;
    this.rlLayout = rlLayout;
    this.submitBtn = submitBtn;
  }

  public abstract void setClick(@Nullable ClickProxy click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ReplyPostFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.reply_post_fragment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ReplyPostFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReplyPostFragmentBinding>inflateInternal(inflater, R.layout.reply_post_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ReplyPostFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.reply_post_fragment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ReplyPostFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ReplyPostFragmentBinding>inflateInternal(inflater, R.layout.reply_post_fragment, null, false, component);
  }

  public static ReplyPostFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ReplyPostFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReplyPostFragmentBinding)bind(component, view, R.layout.reply_post_fragment);
  }
}
