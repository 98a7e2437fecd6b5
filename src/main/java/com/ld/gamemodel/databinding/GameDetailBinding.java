/*
 * Declares the views of the game_detail layout as public final fields and gives static ways to
 * create or attach the binding. The protected constructor receives each view after a subclass has
 * found it and stores it. The binding component, root view and local field count go to
 * ViewDataBinding. Every inflate overload ends in inflateInternal with R.layout.game_detail, and
 * every bind overload ends in ViewDataBinding.bind with the same layout id, so the concrete class
 * is chosen there. Overloads without a component use DataBindingUtil's default component.
 */
package com.ld.gamemodel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.ld.game.widget.CusCoordinatorLayout;
import com.ld.game.widget.HighBlueDownloadButton;
import com.ld.game.widget.HorizontallyNestRecyclerView;
import com.ld.game.widget.MarqueeTextView;
import com.ld.game.widget.MyRecyclerView;
import com.ld.gamemodel.R;
import com.ruffian.library.widget.RImageView;

public abstract class GameDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout allContainer;

  @NonNull
  public final HorizontallyNestRecyclerView bannerView;

  @NonNull
  public final ImageView channelIconImg;

  @NonNull
  public final FrameLayout channelLayout;

  @NonNull
  public final TextView channelNameTv;

  @NonNull
  public final MyRecyclerView channelRecycler;

  @NonNull
  public final TextView checkAll;

  @NonNull
  public final ConstraintLayout clMsg;

  @NonNull
  public final AppBarLayout collTl;

  @NonNull
  public final TextView commendNum;

  @NonNull
  public final TextView commendTitle;

  @NonNull
  public final TextView contentTextId;

  @NonNull
  public final TextView datingText;

  @NonNull
  public final HighBlueDownloadButton downloadButton;

  @NonNull
  public final ImageView downloadImg;

  @NonNull
  public final LinearLayout editeAdd;

  /**
   * This holds the binding of the included game content item layout, not a plain view. The
   * subclass forwards lifecycle owner, invalidation, pending checks and rebinds to it.
   */
  @NonNull
  public final GameContentItemBinding gameContentItem;

  @NonNull
  public final View gb;

  @NonNull
  public final View gbe;

  @NonNull
  public final View gdl;

  @NonNull
  public final View ggac;

  @NonNull
  public final View ggoc;

  @NonNull
  public final View gr;

  @NonNull
  public final RImageView iconImg;

  @NonNull
  public final FrameLayout imageFl;

  @NonNull
  public final ImageView imagePlay;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final LinearLayout labelLayout;

  @NonNull
  public final RecyclerView rcList;

  /**
   * This is the root of the layout; in the subclass it is slot 0 of the bindings array.
   */
  @NonNull
  public final CusCoordinatorLayout rootLayout;

  @NonNull
  public final LinearLayout sourceAllButton;

  @NonNull
  public final MarqueeTextView titleTextId;

  @NonNull
  public final TextView tvDownloadNum;

  @NonNull
  public final TextView tvReserNum;

  @NonNull
  public final View view1;

  @NonNull
  public final LinearLayout view2;

  /**
   * The parameters are in alphabetical order of field name, not layout order, and each is assigned
   * to the field of the same name. A subclass must pass views in exactly this order, because views
   * of the same type, such as the many TextView parameters, can be swapped without any error.
   */
  protected GameDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout allContainer, HorizontallyNestRecyclerView bannerView, ImageView channelIconImg,
      FrameLayout channelLayout, TextView channelNameTv, MyRecyclerView channelRecycler,
      TextView checkAll, ConstraintLayout clMsg, AppBarLayout collTl, TextView commendNum,
      TextView commendTitle, TextView contentTextId, TextView datingText,
      HighBlueDownloadButton downloadButton, ImageView downloadImg, LinearLayout editeAdd,
      GameContentItemBinding gameContentItem, View gb, View gbe, View gdl, View ggac, View ggoc,
      View gr, RImageView iconImg, FrameLayout imageFl, ImageView imagePlay,
      LinearLayout indicatorContainer, LinearLayout labelLayout, RecyclerView rcList,
      CusCoordinatorLayout rootLayout, LinearLayout sourceAllButton, MarqueeTextView titleTextId,
      TextView tvDownloadNum, TextView tvReserNum, View view1, LinearLayout view2) {
    // _localFieldCount is the number of observed local fields; GameDetailBindingImpl passes 1 for
    // the included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.allContainer = allContainer;
    this.bannerView = bannerView;
    this.channelIconImg = channelIconImg;
    this.channelLayout = channelLayout;
    this.channelNameTv = channelNameTv;
    this.channelRecycler = channelRecycler;
    this.checkAll = checkAll;
    this.clMsg = clMsg;
    this.collTl = collTl;
    this.commendNum = commendNum;
    this.commendTitle = commendTitle;
    this.contentTextId = contentTextId;
    this.datingText = datingText;
    this.downloadButton = downloadButton;
    this.downloadImg = downloadImg;
    this.editeAdd = editeAdd;
    this.gameContentItem = gameContentItem;
    this.gb = gb;
    this.gbe = gbe;
    this.gdl = gdl;
    this.ggac = ggac;
    this.ggoc = ggoc;
    this.gr = gr;
    this.iconImg = iconImg;
    this.imageFl = imageFl;
    this.imagePlay = imagePlay;
    this.indicatorContainer = indicatorContainer;
    this.labelLayout = labelLayout;
    this.rcList = rcList;
    this.rootLayout = rootLayout;
    this.sourceAllButton = sourceAllButton;
    this.titleTextId = titleTextId;
    this.tvDownloadNum = tvDownloadNum;
    this.tvReserNum = tvReserNum;
    this.view1 = view1;
    this.view2 = view2;
  }

  @NonNull
  public static GameDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates without a parent, so the returned root is not
    // attached to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.game_detail, adds it to root only when attachToRoot is
    // true, and returns the binding made for that layout.
    return ViewDataBinding.<GameDetailBinding>inflateInternal(inflater, R.layout.game_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached view tree.
    return ViewDataBinding.<GameDetailBinding>inflateInternal(inflater, R.layout.game_detail, null, false, component);
  }

  public static GameDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view that was inflated from game_detail; the cast assumes the binding
    // returned for that layout is a GameDetailBinding.
    return (GameDetailBinding)bind(component, view, R.layout.game_detail);
  }
}
