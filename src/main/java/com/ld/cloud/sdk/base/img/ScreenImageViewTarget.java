/*
 * Glide target that puts the loaded drawable, or the error image on failure, into an ImageView and
 * then tells an optional LoadScreenCallBack which outcome happened. It ignores the transition
 * Glide passes in, so results appear at once. The success and failure paths catch any Throwable
 * and pass it to MethodExceptionHandler.
 */
package com.ld.cloud.sdk.base.img;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class ScreenImageViewTarget extends CustomViewTarget {

    private final LoadScreenCallBack mLoadScreenCallBack;

    public ScreenImageViewTarget(@NonNull ImageView v, LoadScreenCallBack loadScreenCallBack) {
        super(v);
        this.mLoadScreenCallBack = loadScreenCallBack;
    }


    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        try{
        ((ImageView) view).setImageDrawable(errorDrawable);
        // The error drawable is set before the callback runs, so the callback sees the view
        // already updated.
        if (mLoadScreenCallBack != null) {
            mLoadScreenCallBack.onLoadFailed();
        }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Clearing the request replaces whatever the ImageView currently shows with the placeholder.
     */
    @Override
    protected void onResourceCleared(@Nullable Drawable placeholder) {
        ((ImageView) view).setImageDrawable(placeholder);
    }

    @Override
    public void onResourceReady(@NonNull final Object o, @Nullable Transition transition) {
        try {
            // The raw CustomViewTarget type hands over an Object. The GlideUtils loads request
            // Drawables, so the cast holds; any other type throws ClassCastException into the
            // handler.
            onResourceReady((Drawable) o, transition);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void onResourceReady(@NonNull final Drawable drawable, @Nullable Transition<? super Drawable> transition) {
        try {
            ((ImageView) view).setImageDrawable(drawable);
            // Runs only after the drawable is set, and not at all if setting it threw.
            if (mLoadScreenCallBack != null) {
                mLoadScreenCallBack.onLoadSuccess();
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
