/*
 * Full-width dialog showing one game package's image and name. The package bean is stored at
 * construction and read in onCreate. The image is loaded through GlideUtils into image_head and
 * the name goes into tv_name. When the bean is null, both views keep whatever the layout defines.
 */
package com.ld.phonestore.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ld.commonlib.utils.GlideUtils;
import com.ld.game.entry.GameInfoBean;
import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class GiftDialog extends Dialog {
    private GameInfoBean.PackageInfosBean mPackageInfosBean;

    public GiftDialog(@NonNull Context context, GameInfoBean.PackageInfosBean bean) {
        super(context, R.style.AlertDialogStyle);
        // Read only in onCreate, so a bean must be passed in before the dialog is first shown.
        mPackageInfosBean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.dialog_gift_layout);
            Window window = getWindow();
            if (window != null) {
                // The width fills the screen and the height wraps the content; the window is
                // skipped when getWindow returns null.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setStatusBarColor(Color.TRANSPARENT);
            }

            if (mPackageInfosBean != null) {
                // The image URL comes from package_slt_url; GlideUtils loads it into the head
                // image view.
                GlideUtils.displayGameImage(mPackageInfosBean.package_slt_url, findViewById(R.id.image_head));
                TextView tvName = findViewById(R.id.tv_name);
                tvName.setText(mPackageInfosBean.game_name);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }

    }
}
