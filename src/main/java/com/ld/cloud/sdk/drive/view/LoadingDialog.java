/*
 * A centred loading dialog that has two looks, chosen by the drive type in onCreate. LD_XD_CLOUD
 * uses an indicator view; other types use a frame animation taken from an ImageView. show starts
 * whichever animation exists and dismiss stops it. dismissSafely skips dismissing when the dialog
 * is hidden or its activity is finishing or destroyed. Exceptions go to MethodExceptionHandler.
 */
package com.ld.cloud.sdk.drive.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ld.cloud.R;
import com.ld.cloud.sdk.base.base.LDDriveType;
import com.ld.cloud.sdk.base.net.LDApi;
import com.ld.cloud.sdk.drive.view.avi.DriveAVLoadingIndicatorView;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class LoadingDialog extends Dialog {

    /**
     * onCreate sets only one of these two fields, depending on drive type, and the other stays
     * null; startAnimation and stopAnimation null-check both.
     */
    private AnimationDrawable animationDrawable;
    private DriveAVLoadingIndicatorView avi;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.DriveLoading);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    @Override
    public void dismiss() {
        try {
            // The window is dismissed before the animation stops; if super.dismiss throws, the
            // catch skips stopAnimation.
            super.dismiss();
            stopAnimation();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void dismissSafely() {
        try {
            // A dialog that is not showing returns here, so neither dismiss nor stopAnimation
            // runs.
            if (!isShowing()) return;
            // Dialog wraps a themed context around the constructor's context, so the base context
            // is the one passed in; a context that is not a ContextWrapper throws, and the catch
            // reports it.
            final Context ctx = ((ContextWrapper) getContext()).getBaseContext();
            if (ctx instanceof Activity) {
                // With an activity context, dismissal only happens while the activity is neither
                // finishing nor destroyed; any other context is dismissed directly.
                if (!((Activity) ctx).isFinishing()
                        && !((Activity) ctx).isDestroyed()) {
                    dismiss();
                }
            } else {
                dismiss();
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setCanceledOnTouchOutside(false);
            View contentView;
            if (LDApi.getInstance().getLdDriveType() == LDDriveType.LD_XD_CLOUD) {
                contentView = LayoutInflater.from(getContext())
                        .inflate(R.layout.drive_view_loading_2, null);
                avi = contentView.findViewById(R.id.avi);
            } else {
                contentView = LayoutInflater.from(getContext())
                        .inflate(R.layout.drive_view_loading_1, null);
                ImageView ivLoading = contentView.findViewById(R.id.loading_img_iv);
                // The cast expects the layout's image drawable to be an AnimationDrawable; any
                // other drawable throws and the catch reports it.
                animationDrawable = (AnimationDrawable) ivLoading.getDrawable();
            }
            setContentView(contentView);
            if (getWindow() != null && getWindow().getAttributes() != null) {
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                DisplayMetrics displayMetrics = getDisplayMetrics(getContext());
                // The width is half the screen; a 1080 px wide display gives a 540 px dialog.
                layoutParams.width = (int) (displayMetrics.widthPixels * 0.5f);
                layoutParams.gravity = Gravity.CENTER;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);// 消除dialog默认的灰色背景
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public void show() {
        try {
            super.show();
            // Dialog.show runs onCreate on first display, so the animation fields are set before
            // startAnimation reads them.
            startAnimation();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void startAnimation() {
        try {
            // The isRunning check stops a second show from restarting a frame animation that is
            // already playing.
            if (animationDrawable != null && !animationDrawable.isRunning()) {
                animationDrawable.start();
            }
            if (avi != null) {
                avi.show();
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void stopAnimation() {
        try {
            if (animationDrawable != null && animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
            if (avi != null) {
                avi.hide();
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
