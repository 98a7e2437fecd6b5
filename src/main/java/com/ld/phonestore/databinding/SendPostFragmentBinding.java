package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;
import com.ld.phonestore.fragment.SendPostFragment;
import com.ld.phonestore.widget.InputView;
import com.ruffian.library.widget.RTextView;
import jp.wasabeef.richeditor.RichEditorExtend;

/**
 * Binding for R.layout.send_post_fragment: 11 view field(s) and the variable(s) state, click.
 * SendPostFragmentBindingImpl fills it in.
 */
public abstract class SendPostFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView choseTv;

  @NonNull
  public final TextView draftsTv;

  @NonNull
  public final RichEditorExtend editor;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView gameImage;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final InputView inputView;

  @NonNull
  public final ImageView pictureImg;

  @NonNull
  public final TextView plateTv;

  @NonNull
  public final ImageView rivGame;

  @NonNull
  public final RTextView submitBtn;

  @Bindable
  protected SendPostFragment.SendPostState mState;

  @Bindable
  protected ClickProxy mClick;

  protected SendPostFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView choseTv, TextView draftsTv, RichEditorExtend editor, EditText etTitle, ImageView gameImage, ImageView imgClose, InputView inputView, ImageView pictureImg, TextView plateTv, ImageView rivGame, RTextView submitBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.choseTv = choseTv;
    this.draftsTv = draftsTv;
    this.editor = editor;
    this.etTitle = etTitle;
    this.gameImage = gameImage;
    this.imgClose = imgClose;
    this.inputView = inputView;
    this.pictureImg = pictureImg;
    this.plateTv = plateTv;
    this.rivGame = rivGame;
    this.submitBtn = submitBtn;
  }

  public abstract void setState(@Nullable SendPostFragment.SendPostState state);

  @Nullable
  public SendPostFragment.SendPostState getState() {
    return mState;
  }

  public abstract void setClick(@Nullable ClickProxy click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static SendPostFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.send_post_fragment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static SendPostFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SendPostFragmentBinding>inflateInternal(inflater, R.layout.send_post_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SendPostFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.send_post_fragment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static SendPostFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SendPostFragmentBinding>inflateInternal(inflater, R.layout.send_post_fragment, null, false, component);
  }

  public static SendPostFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static SendPostFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (SendPostFragmentBinding)bind(component, view, R.layout.send_post_fragment);
  }
}
