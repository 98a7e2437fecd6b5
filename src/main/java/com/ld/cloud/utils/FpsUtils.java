/*
 * Maps a frame-rate reading to a three-level colour indicator, either as a drawable on two
 * floating drag buttons or as a status string. Both mappings share the same bounds: 100 or below
 * is green, 400 or above is red, and anything between (e.g. 250) is yellow. A change to one
 * mapping must be mirrored in the other.
 */
package com.ld.cloud.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ld.cloud.R;
import com.ld.cloud.widget.DragFloatActionButton;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class FpsUtils {

	public static void setFpsDragButton(Context context, DragFloatActionButton dragBtn,
	                                    DragFloatActionButton secondDragBtn, int tmpFps) {
		if (dragBtn == null || secondDragBtn == null) {
			return;
		}
		try {
			// The same drawable instance is set on both buttons; nothing happens unless both
			// buttons are non-null.
			Drawable drawable = getFpsDrawable(context, tmpFps);
			dragBtn.setImageDrawable(drawable);
			secondDragBtn.setImageDrawable(drawable);
		} catch (Throwable throwable) {
			MethodExceptionHandler.handleException(throwable);
		}
	}

	private static Drawable getFpsDrawable(Context context, int fps) {
		if (fps <= 100) {
//			绿色
			return ContextCompat.getDrawable(context, R.drawable.cloud_ic_fps_green);
		} else if (fps >= 400) {
//			红色
			return ContextCompat.getDrawable(context, R.drawable.cloud_ic_fps_red);
		} else {
			return ContextCompat.getDrawable(context, R.drawable.cloud_ic_fps_yellow);
		}
	}

	@NonNull
	public static String getFpsStatus(int tmpfps) {
		if (tmpfps <= 100) {
			return "drag_fps_green";
		}
		if (tmpfps >= 400) {
			return "drag_fps_red";
		}
		return "drag_fps_yellow";
	}
}
