/*
 * Null-tolerant helpers that set text, visibility and a medium sans-serif typeface on views,
 * reporting any failure to MethodExceptionHandler instead of throwing.
 */
package com.ld.cloud.sdk.base.util;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.ld.phonestore.network.method.MethodExceptionHandler;

public class ViewUtils {
    public static void setTextView(TextView tv, String txt) {
        try {
            // A null view is ignored without any report.
            if (tv != null) tv.setText(txt);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
    public static void setVisibility(View view, int visibility) {
        try {
            if (view != null) view.setVisibility(visibility);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
    public static void setTextViewMedia(TextView tv) {
        try {
            // There is no null check here: a null tv raises a NullPointerException that the inner
            // catch prints, so only Errors reach the outer handler.
            try {
                tv.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
