package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;
import com.ld.phonestore.ui.model.ArticleDetailModel;

/**
 * Binding for R.layout.discuss_reply_itme: 2 view field(s) and the variable(s) m.
 * DiscussReplyItmeBindingImpl fills it in.
 */
public abstract class DiscussReplyItmeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView replyText;

  @Bindable
  protected ArticleDetailModel.SubComment mM;

  protected DiscussReplyItmeBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout item, TextView replyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.item = item;
    this.replyText = replyText;
  }

  public abstract void setM(@Nullable ArticleDetailModel.SubComment m);

  @Nullable
  public ArticleDetailModel.SubComment getM() {
    return mM;
  }

  @NonNull
  public static DiscussReplyItmeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.discuss_reply_itme, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DiscussReplyItmeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DiscussReplyItmeBinding>inflateInternal(inflater, R.layout.discuss_reply_itme, root, attachToRoot, component);
  }

  @NonNull
  public static DiscussReplyItmeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.discuss_reply_itme, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DiscussReplyItmeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DiscussReplyItmeBinding>inflateInternal(inflater, R.layout.discuss_reply_itme, null, false, component);
  }

  public static DiscussReplyItmeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DiscussReplyItmeBinding bind(@NonNull View view, @Nullable Object component) {
    return (DiscussReplyItmeBinding)bind(component, view, R.layout.discuss_reply_itme);
  }
}
