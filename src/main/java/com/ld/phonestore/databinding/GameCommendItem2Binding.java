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
import androidx.recyclerview.widget.RecyclerView;

import com.ld.game.model.GameModel;
import com.ld.phonestore.R;

/**
 * Binding for R.layout.game_commend_item2: 12 view field(s) and the variable(s) m.
 * GameCommendItem2BindingImpl fills it in.
 */
public abstract class GameCommendItem2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout commendContainerLl;

  @NonNull
  public final LinearLayout commendLl;

  @NonNull
  public final TextView commendsTv;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView goodImage;

  @NonNull
  public final LinearLayout goodLl;

  @NonNull
  public final TextView goodTv;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ImageView sendImg;

  @NonNull
  public final RecyclerView subRv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView userName;

  @Bindable
  protected GameModel.GameCommendItem mM;

  protected GameCommendItem2Binding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout commendContainerLl, LinearLayout commendLl, TextView commendsTv, TextView contentText, ImageView goodImage, LinearLayout goodLl, TextView goodTv, ImageView headerImage, ImageView sendImg, RecyclerView subRv, TextView timeTv, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commendContainerLl = commendContainerLl;
    this.commendLl = commendLl;
    this.commendsTv = commendsTv;
    this.contentText = contentText;
    this.goodImage = goodImage;
    this.goodLl = goodLl;
    this.goodTv = goodTv;
    this.headerImage = headerImage;
    this.sendImg = sendImg;
    this.subRv = subRv;
    this.timeTv = timeTv;
    this.userName = userName;
  }

  public abstract void setM(@Nullable GameModel.GameCommendItem m);

  @Nullable
  public GameModel.GameCommendItem getM() {
    return mM;
  }

  @NonNull
  public static GameCommendItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.game_commend_item2, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static GameCommendItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GameCommendItem2Binding>inflateInternal(inflater, R.layout.game_commend_item2, root, attachToRoot, component);
  }

  @NonNull
  public static GameCommendItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.game_commend_item2, null, false, component)
   */
  @NonNull
  @Deprecated
  public static GameCommendItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<GameCommendItem2Binding>inflateInternal(inflater, R.layout.game_commend_item2, null, false, component);
  }

  public static GameCommendItem2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static GameCommendItem2Binding bind(@NonNull View view, @Nullable Object component) {
    return (GameCommendItem2Binding)bind(component, view, R.layout.game_commend_item2);
  }
}
