/*
 * Abstract binding for the article detail header item layout, holding final references to 17 of
 * its views and a bindable WebContent model in mM, while setM is left to a concrete subclass. The
 * static inflate methods inflate article_details_header_item_layout and the static bind methods
 * attach to a view that already exists. Each one passes either DataBindingUtil's default component
 * or a component the caller gives into the ViewDataBinding machinery.
 */
package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;
import com.ld.phonestore.ui.model.ArticleDetailModel;
import com.ld.phonestore.widget.MyAndroidWeb;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ArticleDetailsHeaderItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MyAndroidWeb articleWeb;

  @NonNull
  public final TextView commentTx;

  @NonNull
  public final TextView contentId;

  @NonNull
  public final LinearLayout detailButton;

  @NonNull
  public final ImageView favoriteAnimationImg;

  @NonNull
  public final ImageView favoriteImg;

  @NonNull
  public final LinearLayout favoriteLayout;

  @NonNull
  public final TextView favoriteTv;

  @NonNull
  public final RelativeLayout gameLayout;

  @NonNull
  public final TextView gameTitle;

  @NonNull
  public final RoundedImageView iconImg;

  @NonNull
  public final LinearLayout linkCustom;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final ImageView zanAnimationImg;

  @NonNull
  public final ImageView zanImg;

  @NonNull
  public final LinearLayout zanLayout;

  @NonNull
  public final TextView zanTv;

  @Bindable
  protected ArticleDetailModel.WebContent mM;

  /**
   * The subclass passes views it has already found in the inflated layout, in exactly this
   * argument order; _localFieldCount tells the base class how many observed objects the subclass
   * tracks.
   */
  protected ArticleDetailsHeaderItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MyAndroidWeb articleWeb, TextView commentTx, TextView contentId,
      LinearLayout detailButton, ImageView favoriteAnimationImg, ImageView favoriteImg,
      LinearLayout favoriteLayout, TextView favoriteTv, RelativeLayout gameLayout,
      TextView gameTitle, RoundedImageView iconImg, LinearLayout linkCustom, TextView tvHeaderTitle,
      ImageView zanAnimationImg, ImageView zanImg, LinearLayout zanLayout, TextView zanTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleWeb = articleWeb;
    this.commentTx = commentTx;
    this.contentId = contentId;
    this.detailButton = detailButton;
    this.favoriteAnimationImg = favoriteAnimationImg;
    this.favoriteImg = favoriteImg;
    this.favoriteLayout = favoriteLayout;
    this.favoriteTv = favoriteTv;
    this.gameLayout = gameLayout;
    this.gameTitle = gameTitle;
    this.iconImg = iconImg;
    this.linkCustom = linkCustom;
    this.tvHeaderTitle = tvHeaderTitle;
    this.zanAnimationImg = zanAnimationImg;
    this.zanImg = zanImg;
    this.zanLayout = zanLayout;
    this.zanTv = zanTv;
  }

  /**
   * The implementation stores the model in mM, marks the binding dirty and requests a rebind; null
   * is accepted.
   */
  public abstract void setM(@Nullable ArticleDetailModel.WebContent m);

  @Nullable
  public ArticleDetailModel.WebContent getM() {
    return mM;
  }

  @NonNull
  public static ArticleDetailsHeaderItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, but with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ArticleDetailsHeaderItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated view has no parent; the caller must add binding.getRoot() to a hierarchy
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArticleDetailsHeaderItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot set to false, the view is inflated standalone.
    return ViewDataBinding.<ArticleDetailsHeaderItemLayoutBinding>inflateInternal(inflater, R.layout.article_details_header_item_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ArticleDetailsHeaderItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new view is added to root; a null root leaves it detached.
    return ViewDataBinding.<ArticleDetailsHeaderItemLayoutBinding>inflateInternal(inflater, R.layout.article_details_header_item_layout, root, attachToRoot, component);
  }

  public static ArticleDetailsHeaderItemLayoutBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArticleDetailsHeaderItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires the view to come from article_details_header_item_layout, so that the
    // binding returned for that layout id is this type.
    return (ArticleDetailsHeaderItemLayoutBinding)bind(component, view, R.layout.article_details_header_item_layout);
  }
}
