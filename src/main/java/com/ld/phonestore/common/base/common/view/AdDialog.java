/*
 * Builds and shows a modal image ad through chained calls. builder() inflates the layout and
 * creates the Dialog, setDeleteButton and setImgUrl wire the clicks, and show() displays the
 * result. builder() must come first, because the other setters use the views and dialog it
 * assigns.
 */
package com.ld.phonestore.common.base.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ld.commonlib.utils.GlideUtils;
import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.phonestore.utils.GrowUtils;

public class AdDialog {

    private Context context;
    private Dialog dialog;
    private RelativeLayout lLayout_bg;
    private RelativeLayout delete_button;
    private ImageView source_img;
    /**
     * Taken from the WindowManager in the constructor and used only to size the background to the
     * screen width.
     */
    private Display display;


    public AdDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public AdDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.ad_dialog_layout, null);


        lLayout_bg = (RelativeLayout) view.findViewById(R.id.lLayout_bg);
        delete_button = (RelativeLayout) view.findViewById(R.id.delete_button);
        source_img = (ImageView) view.findViewById(R.id.source_img);
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        // After the content is set, the background width becomes 85% of the display width
        // truncated to an int, so 1080 px gives 918. Its height wraps the content.
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public AdDialog setDeleteButton() {
        delete_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialog.dismiss();
                    // The close event is reported only after dismiss() returns; if dismiss throws,
                    // the report is skipped.
                    GrowUtils.INSTANCE.reportEvent("big_window_close_click_count");
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);
                }
            }
        });
        return this;
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        try {
            // Before builder() the dialog is null and the listener is dropped, so call this after
            // builder().
            if (dialog != null) {
                dialog.setOnDismissListener(listener);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public AdDialog setImgUrl(String imgUrl, View.OnClickListener listener) {
        GlideUtils.displayGifWithoutPlaceholder(imgUrl, source_img);
        source_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The caller's listener runs before dismissal. If it throws, the dialog stays
                    // open and the error goes to MethodExceptionHandler.
                    listener.onClick(view);
                    dialog.dismiss();
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);
                }
            }
        });
        return this;
    }


    public void show() {
        try {
            // If builder() was never called, dialog is null, and the resulting exception is
            // handled here instead of raised.
            dialog.show();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }


}
