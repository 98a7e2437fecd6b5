/*
 * Shows a centred loading dialog with a frame animation and a message line, and touches outside it
 * do not cancel it. The first show runs onCreate, which inflates the layout and sizes the window,
 * and then starts the animation; dismiss stops the animation again. Each entry point catches
 * Throwable and passes it to MethodExceptionHandler.
 */
package com.ld.cloud.sdk.base.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.ld.cloud.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class LoadingDialog extends Dialog {

  private TextView mMessage;
  private AnimationDrawable animationDrawable;

  public LoadingDialog(Context context) {
    super(context, R.style.BaseLoading);
  }

  @Override
  public void dismiss() {
    try {
      super.dismiss();
      stopAnimation();
    } catch (Throwable t) {
      MethodExceptionHandler.handleException(t);
    }
  }

  public void dismissSafely() {
    try {
      if (isShowing()) {
        // Because a theme is passed to the constructor, the dialog wraps the caller's context in a
        // theme wrapper, and getBaseContext recovers the caller's context.
        Context context = ((ContextWrapper) getContext()).getBaseContext();
        if (context instanceof Activity) {
          // Dismissing a dialog whose Activity is finishing or destroyed can throw, because that
          // window is already going away, so the call is skipped in that case.
          if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
            dismiss();
          }
        } else {
          dismiss();
        }
      }
    } catch (Throwable t) {
      MethodExceptionHandler.handleException(t);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    try {
      super.onCreate(savedInstanceState);
      setCanceledOnTouchOutside(false);
      View mInflate = LayoutInflater.from(getContext()).inflate(R.layout.base_view_loading, null);
      ImageView mImg = mInflate.findViewById(R.id.loading_img_iv);
      mMessage = mInflate.findViewById(R.id.tv_loading_name);
      // The image's drawable must be an AnimationDrawable. Otherwise the cast throws, and
      // setContentView and the window sizing below never run.
      animationDrawable = (AnimationDrawable) mImg.getDrawable();
      setContentView(mInflate);
      if (getWindow() != null) {
        if (getWindow().getAttributes() != null) {
          WindowManager.LayoutParams lp = getWindow().getAttributes();
          // The width is half of ScreenUtils.getScreenWidth(), truncated to an int.
          lp.width = (int) (ScreenUtils.getScreenWidth() * 0.5f);
          lp.gravity = Gravity.CENTER;
          // Clearing FLAG_DIM_BEHIND keeps the screen behind the dialog from being darkened.
          getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
      }
    } catch (Throwable t) {
      MethodExceptionHandler.handleException(t);
    }
  }

  @Override
  public void show() {
    try {
      // super.show runs onCreate on the first display, so animationDrawable is already set when
      // startAnimation reads it.
      super.show();
      startAnimation();
    } catch (Throwable t) {
      MethodExceptionHandler.handleException(t);
    }
  }

  public void setMessage(String msg) {
    try {
      // mMessage is assigned only in onCreate, during the first show, so a call made before that
      // throws and reaches the handler without setting any text.
      mMessage.setText(msg);
    } catch (Throwable t) {
      MethodExceptionHandler.handleException(t);
    }
  }

  public void startAnimation() {
    try {
      if (animationDrawable != null) {
        // The isRunning check stops a repeated start from restarting the frames.
        if (!animationDrawable.isRunning()) {
          animationDrawable.start();
        }
      }
    } catch (Throwable t) {
      MethodExceptionHandler.handleException(t);
    }
  }

  public void stopAnimation() {
    try {
      if (animationDrawable != null) {
        if (animationDrawable.isRunning()) {
          animationDrawable.stop();
        }
      }
    } catch (Throwable t) {
      MethodExceptionHandler.handleException(t);
    }
  }

}
