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

import com.ld.game.entry.WebGameInfo;
import com.ld.phonestore.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for R.layout.web_game_item_layout: 3 view field(s) and the variable(s) m.
 * WebGameItemLayoutBindingImpl fills it in.
 */
public abstract class WebGameItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentTv;

  @NonNull
  public final RoundedImageView gameImage;

  @NonNull
  public final ImageView gamePlay;

  @Bindable
  protected WebGameInfo mM;

  protected WebGameItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView contentTv, RoundedImageView gameImage, ImageView gamePlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTv = contentTv;
    this.gameImage = gameImage;
    this.gamePlay = gamePlay;
  }

  public abstract void setM(@Nullable WebGameInfo m);

  @Nullable
  public WebGameInfo getM() {
    return mM;
  }

  @NonNull
  public static WebGameItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.web_game_item_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static WebGameItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WebGameItemLayoutBinding>inflateInternal(inflater, R.layout.web_game_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WebGameItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.web_game_item_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static WebGameItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<WebGameItemLayoutBinding>inflateInternal(inflater, R.layout.web_game_item_layout, null, false, component);
  }

  public static WebGameItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static WebGameItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (WebGameItemLayoutBinding)bind(component, view, R.layout.web_game_item_layout);
  }
}
