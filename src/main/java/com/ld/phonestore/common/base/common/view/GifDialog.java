/*
 * Builds a modal dialog with an optional title, text, two images, and copy, confirm and close
 * buttons through chained setters. builder() inflates the layout, creates the Dialog and sizes the
 * background. Each later setter fills one view and, except seTitle, makes that view visible;
 * show() then displays the result. builder() has to come first, because the setters use the views
 * it looks up.
 */
package com.ld.phonestore.common.base.common.view;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ld.commonlib.utils.GlideUtils;
import com.ld.phonestore.R;
import com.ld.phonestore.base.utils.ToastUtils;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class GifDialog {

    private Context context;
    private Dialog dialog;
    private RelativeLayout lLayout_bg;
    private RelativeLayout delete_button;
    private LinearLayout ensure_button, copy_button;
    private ImageView source_img,lb_source_img;
    private TextView title_text, content_text;
    /**
     * Read once in the constructor and used only to compute the background width in builder().
     */
    private Display display;


    public GifDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public GifDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.gif_dialog_layout, null);


        lLayout_bg = (RelativeLayout) view.findViewById(R.id.lLayout_bg);
        delete_button = (RelativeLayout) view.findViewById(R.id.delete_button);
        copy_button = (LinearLayout) view.findViewById(R.id.copy_button);
        ensure_button = (LinearLayout) view.findViewById(R.id.ensure_button);
        source_img = (ImageView) view.findViewById(R.id.source_img);
        lb_source_img = (ImageView) view.findViewById(R.id.lb_source_img);
        title_text = (TextView) view.findViewById(R.id.title_text);
        content_text = (TextView) view.findViewById(R.id.content_text);
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // Touches outside the dialog do not dismiss it; each button dismisses the dialog in its
        // own click handler.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));

        // The width is 85% of the display, so 720 px becomes 612. FrameLayout params are combined
        // with the LinearLayout WRAP_CONTENT constant, and both classes inherit the same -2 value.
        return this;
    }

    public GifDialog seTitle(String title) {
        // Only sets the text; the title's visibility is left as the layout defines it.
        title_text.setText(title);
        return this;
    }

    public GifDialog setContent(String content) {
        content_text.setVisibility(View.VISIBLE);
        // Concatenating with an empty string turns the argument into a String, so a null content
        // is shown as the text null.
        content_text.setText("" + content);
        return this;
    }

    /**
     * Uses the context argument rather than the field to get the clipboard service. It copies
     * content unchanged as plain text under the clip label Label.
     */
    public GifDialog setCopyButton(Context context, String content) {
        copy_button.setVisibility(View.VISIBLE);
        copy_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", content);
                    clipboard.setPrimaryClip(clip);
                    // The toast and the dismissal happen only after the clip is set; a failure
                    // before that leaves the dialog open.
                    ToastUtils.showToastShortGravity("复制成功");
                    dialog.dismiss();
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);
                }
            }
        });
        return this;

    }

    public GifDialog setDeleteButton() {
        delete_button.setVisibility(View.VISIBLE);
        delete_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Close and confirm both just dismiss, and no result is passed back to the
                    // caller.
                    dialog.dismiss();
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);
                }
            }
        });
        return this;
    }

    public GifDialog setEnsureButton() {
        ensure_button.setVisibility(View.VISIBLE);
        ensure_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialog.dismiss();
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);
                }
            }
        });
        return this;
    }

    public GifDialog setImgUrl(String imgUrl) {
        source_img.setVisibility(View.VISIBLE);
        // Both image setters load through GlideUtils.defaultShowImage, each into its own image
        // view.
        GlideUtils.defaultShowImage(imgUrl, source_img);
        return this;
    }

    public GifDialog setLBImgUrl(String lbImgUrl) {
        lb_source_img.setVisibility(View.VISIBLE);
        GlideUtils.defaultShowImage(lbImgUrl, lb_source_img);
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
