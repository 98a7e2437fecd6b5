/*
 * Declares the views and the m variable, a LegendGameModel, of the item_legend_game layout, and
 * builds bindings for that layout. Every inflate and bind overload ends in inflateInternal or bind
 * with R.layout.item_legend_game. The returned object is whichever binding the data binding
 * library maps to that layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). A concrete subclass passes the located views to the
 * constructor and implements setM.
 */
package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.game.widget.BlueDownloadButton;
import com.ld.phonestore.R;
import com.ld.phonestore.ui.model.LegendGameModel;

public abstract class ItemLegendGameBinding extends ViewDataBinding {
  @NonNull
  public final BlueDownloadButton downloadBtn;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTag;

  @Bindable
  protected LegendGameModel mM;

  /**
   * Each view parameter is stored as given; the subclass casts them out of its bindings array
   * before calling here.
   */
  protected ItemLegendGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlueDownloadButton downloadBtn, ImageView image, View line, ConstraintLayout parent,
      TextView tvInfo, TextView tvName, TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadBtn = downloadBtn;
    this.image = image;
    this.line = line;
    this.parent = parent;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvTag = tvTag;
  }

  public abstract void setM(@Nullable LegendGameModel M);

  @Nullable
  public LegendGameModel getM() {
    return mM;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view
   * itself.
   */
  @NonNull
  public static ItemLegendGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLegendGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLegendGameBinding>inflateInternal(inflater, R.layout.item_legend_game, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ItemLegendGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLegendGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLegendGameBinding>inflateInternal(inflater, R.layout.item_legend_game, null, false, component);
  }

  /**
   * view must be the root of an inflated item_legend_game layout for the cast in the overload
   * below to hold.
   */
  public static ItemLegendGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLegendGameBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLegendGameBinding)bind(component, view, R.layout.item_legend_game);
  }
}
