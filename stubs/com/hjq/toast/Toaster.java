// Stand-in for Toaster (com.hjq.toast, getActivity/Toaster 12.x): Toaster, which shows a toast (a system Toast with the
// style's view) on the main thread from any thread.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import com.hjq.toast.style.BlackToastStyle;
import com.hjq.toast.style.IToastStyle;
import com.hjq.toast.style.LocationToastStyle;

public final class Toaster {
    private static Application sApplication;
    private static IToastStyle<?> sStyle = new BlackToastStyle();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private Toaster() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static void init(Application application, IToastStyle<?> style) {
        sApplication = application;
        setStyle(style);
    }

    public static boolean isInit() {
        return sApplication != null;
    }

    public static void setStyle(IToastStyle<?> style) {
        if (style != null) sStyle = style;
    }

    public static IToastStyle<?> getStyle() {
        return sStyle;
    }

    public static void setGravity(int gravity) {
        setGravity(gravity, 0, 0);
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        sStyle = new LocationToastStyle(sStyle, gravity, xOffset, yOffset, 0, 0);
    }

    public static void show(CharSequence text) {
        ToastParams params = new ToastParams();
        params.text = text;
        show(params);
    }

    public static void showShort(CharSequence text) {
        ToastParams params = new ToastParams();
        params.text = text;
        params.duration = Toast.LENGTH_SHORT;
        show(params);
    }

    public static void showLong(CharSequence text) {
        ToastParams params = new ToastParams();
        params.text = text;
        params.duration = Toast.LENGTH_LONG;
        show(params);
    }

    @SuppressWarnings("deprecation")
    public static void show(final ToastParams params) {
        if (sApplication == null) throw new IllegalStateException("Toaster has not been initialized");
        if (params.text == null || params.text.length() == 0) return;
        final IToastStyle<?> style = params.style != null ? params.style : sStyle;
        final int duration = params.duration != -1 ? params.duration
                : params.text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Runnable show = () -> {
            Toast toast = new Toast(sApplication);
            View view = style.createView(sApplication);
            TextView message = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
            if (message != null) message.setText(params.text);
            toast.setView(view);
            toast.setDuration(duration);
            toast.setGravity(style.getGravity(), style.getXOffset(), style.getYOffset());
            toast.setMargin(style.getHorizontalMargin(), style.getVerticalMargin());
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) show.run();
        else HANDLER.post(show);
    }
}
