/*
 * Glide target that passes a loaded bitmap on to an IListener. When Glide clears the load, the
 * listener is dropped so no later result is delivered. Errors in either callback go to
 * MethodExceptionHandler.
 */
package com.ld.game.fragment.data;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class BannerCustomTarget extends CustomTarget<Bitmap> {

	/**
	 * Holds the receiver of the bitmap. It is set in the constructor and nulled in onLoadCleared.
	 */
	private IListener listener;

	public BannerCustomTarget(IListener listener) {
		this.listener = listener;
	}

	@Override
	public void onLoadCleared(@Nullable Drawable placeholder) {
		try {
			// Once this is null, onResourceReady skips the callback, so a bitmap that arrives
			// after clearing goes nowhere.
			listener = null;
		}catch (Throwable e){ MethodExceptionHandler.handleException(e); }
	}

	@Override
	public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
		try {
			if (listener!= null){
				listener.callbackBitmap(resource);
			}
		}catch (Throwable e){ MethodExceptionHandler.handleException(e); }
	}

	public interface IListener {
		void callbackBitmap(Bitmap bitmap);
	}
}
