package com.ld.gamemodel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.game.widget.allText.ShowAllTextView;
import com.ld.gamemodel.R;

/**
 * Binding for R.layout.game_content_item: 11 view field(s).
 * GameContentItemBindingImpl fills it in.
 */
public abstract class GameContentItemBinding extends ViewDataBinding {
  @NonNull
  public final ShowAllTextView describeText;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView qqGroup;

  @NonNull
  public final TextView tvMust;

  @NonNull
  public final TextView updateDate;

  @NonNull
  public final ShowAllTextView updateDescribeText;

  @NonNull
  public final TextView updateGameSize;

  @NonNull
  public final LinearLayout updateGameSizeLayout;

  @NonNull
  public final LinearLayout updateGroup;

  @NonNull
  public final TextView updateVersion;

  @NonNull
  public final LinearLayout updateVersionLayout;

  protected GameContentItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ShowAllTextView describeText, TextView itemName, TextView qqGroup, TextView tvMust, TextView updateDate, ShowAllTextView updateDescribeText, TextView updateGameSize, LinearLayout updateGameSizeLayout, LinearLayout updateGroup, TextView updateVersion, LinearLayout updateVersionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.describeText = describeText;
    this.itemName = itemName;
    this.qqGroup = qqGroup;
    this.tvMust = tvMust;
    this.updateDate = updateDate;
    this.updateDescribeText = updateDescribeText;
    this.updateGameSize = updateGameSize;
    this.updateGameSizeLayout = updateGameSizeLayout;
    this.updateGroup = updateGroup;
    this.updateVersion = updateVersion;
    this.updateVersionLayout = updateVersionLayout;
  }

  @NonNull
  public static GameContentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.game_content_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static GameContentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GameContentItemBinding>inflateInternal(inflater, R.layout.game_content_item, root, attachToRoot, component);
  }

  @NonNull
  public static GameContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.game_content_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static GameContentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<GameContentItemBinding>inflateInternal(inflater, R.layout.game_content_item, null, false, component);
  }

  public static GameContentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static GameContentItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (GameContentItemBinding)bind(component, view, R.layout.game_content_item);
  }
}
