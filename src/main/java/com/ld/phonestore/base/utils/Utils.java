/*
 * Gathers small UI helpers: a runtime permission request that records its result in a static flag
 * and shows a toast on denial, dp and pixel conversions based on display density, and a recursive
 * pass that gives buttons with no click handler in a view tree a shared click listener.
 */
package com.ld.phonestore.base.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class Utils {

    /**
     * Shared result of the latest permission callback: true only after a grant, false after either
     * kind of denial. It may be written after checkPermissionRequest has already returned.
     */
    public static boolean isPChoose;

    @SuppressLint("CheckResult")
    public static Boolean checkPermissionRequest(final FragmentActivity activity, final String type, final String toast) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.setLogging(true);
        rxPermissions.requestEach(type).subscribe(new Consumer<Permission>() {
            @SuppressLint("CheckResult")
            @Override
            public void accept(Permission permission) throws Exception {
                try {
                     // requestEach emits one Permission per requested name; this name check skips
                     // any emission that is not for the requested type.
                     if (permission.name.equalsIgnoreCase(type)) {
                        if (permission.granted) {
                            isPChoose = true;
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            isPChoose = false;
                            Toast.makeText(activity, toast, Toast.LENGTH_SHORT).show();
                        } else {
                            isPChoose = false;
                            Toast.makeText(activity, toast, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);
                }
            }
        });
        // This returns whether the permission is granted when subscribe returns; the callback
        // only updates the shared flag when it runs.
        return rxPermissions.isGranted(type);
    }

    /**
     * 根据手机的分辨率从 dip 转成 px
     */
    public static int dip2px(Context context, int dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest for non-negative input: 10 dip at density
        // 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dip * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 100 px at density 3.0 gives 33.33 + 0.5, truncated to 33 dip.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        // applyDimension multiplies by density, but the cast truncates without rounding, so 10 dp
        // at density 2.75 gives 27 here while dip2px gives 28.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * 递归查找 Button 和 ImageButton，为没有点击监听的添加 onClickListener
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    public static void findButtonAndSetOnClickListener(View view, View.OnClickListener onClickListener) {
        try {
            // Only children are examined, so a Button passed in directly as view gets no listener,
            // and a view that is not a container is left untouched.
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View childView = viewGroup.getChildAt(i);
                    if (childView instanceof Button || childView instanceof ImageButton) {
                        // hasOnClickListeners needs API 15, hence the TargetApi; it stops any
                        // existing listener from being replaced.
                        if (!childView.hasOnClickListeners()) {
                            childView.setOnClickListener(onClickListener);
                        }
                    }
                    //递归检查子 ViewGroup
                    if (childView instanceof ViewGroup) {
                        findButtonAndSetOnClickListener(childView, onClickListener);
                    }
                }
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
