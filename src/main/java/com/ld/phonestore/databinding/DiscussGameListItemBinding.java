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

import com.ld.game.widget.HorizontallyNestRecyclerView;
import com.ld.phonestore.R;
import com.ld.phonestore.ui.model.ArticleDetailModel;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for R.layout.discuss_game_list_item: 11 view field(s) and the variable(s) m.
 * DiscussGameListItemBindingImpl fills it in.
 */
public abstract class DiscussGameListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentText;

  @NonNull
  public final HorizontallyNestRecyclerView discussList;

  @NonNull
  public final TextView floorId;

  @NonNull
  public final LinearLayout llFloorId;

  @NonNull
  public final ImageView sendImg;

  @NonNull
  public final LinearLayout smsAll;

  @NonNull
  public final ImageView smsText;

  @NonNull
  public final TextView timeTextId;

  @NonNull
  public final LinearLayout topId;

  @NonNull
  public final RoundedImageView userImg;

  @NonNull
  public final TextView userName;

  @Bindable
  protected ArticleDetailModel.Comment mM;

  protected DiscussGameListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView contentText, HorizontallyNestRecyclerView discussList, TextView floorId, LinearLayout llFloorId, ImageView sendImg, LinearLayout smsAll, ImageView smsText, TextView timeTextId, LinearLayout topId, RoundedImageView userImg, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.discussList = discussList;
    this.floorId = floorId;
    this.llFloorId = llFloorId;
    this.sendImg = sendImg;
    this.smsAll = smsAll;
    this.smsText = smsText;
    this.timeTextId = timeTextId;
    this.topId = topId;
    this.userImg = userImg;
    this.userName = userName;
  }

  public abstract void setM(@Nullable ArticleDetailModel.Comment m);

  @Nullable
  public ArticleDetailModel.Comment getM() {
    return mM;
  }

  @NonNull
  public static DiscussGameListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.discuss_game_list_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DiscussGameListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DiscussGameListItemBinding>inflateInternal(inflater, R.layout.discuss_game_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static DiscussGameListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.discuss_game_list_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DiscussGameListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DiscussGameListItemBinding>inflateInternal(inflater, R.layout.discuss_game_list_item, null, false, component);
  }

  public static DiscussGameListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DiscussGameListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (DiscussGameListItemBinding)bind(component, view, R.layout.discuss_game_list_item);
  }
}
