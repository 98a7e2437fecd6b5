/*
 * Shows a full-screen dialog with a two-column grid of plates fetched from the network, with an
 * extra "全部" entry of id 0 at the front. A caller constructs it with a Context that must also be a
 * LifecycleOwner and calls builder to show it. The chosen adapter position and PlateBean go to
 * callBackListener, and the dialog then closes itself 200 ms later. The dialog field is shared by
 * builder and dismiss, so dismiss acts on the most recently built dialog. Methods other than the
 * constructor route any Throwable to MethodExceptionHandler.
 */
package com.ld.phonestore.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ld.phonestore.R;
import com.ld.phonestore.adapter.PlateAdapter;
import com.ld.phonestore.network.ApiManager;
import com.ld.phonestore.network.api.ResultDataCallback;
import com.ld.phonestore.network.entry.PlateBean;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:类型选择的弹窗
 */
public class SelectPlateDialog {
    /**
     * Replaced on every builder call, so dismiss only reaches the latest dialog, never an earlier
     * one still showing.
     */
    private Dialog dialog;
    private Context mContext;

    public SelectPlateDialog(Context context) {
        mContext = context;
    }

    /**
     * Passes position -1, which the check near the end of builder treats as "preselect nothing".
     */
    public void builder(int versionCode, callBackListener listener) {
        try { builder(versionCode, -1, listener);
        } catch (Throwable th) { MethodExceptionHandler.handleException(th); }
    }

    public void dismiss() {
        // These checks let dismiss be called before any builder call, or after the dialog has
        // already closed, without throwing.
        try { if (mContext != null && dialog != null && dialog.isShowing()) { dialog.dismiss(); }
        } catch (Throwable th) { MethodExceptionHandler.handleException(th); }
    }

    public void builder(int versionCode, final int position, final callBackListener listener) {
        try { dialog = new Dialog(mContext, R.style.VerifyCodeDialog);
        dialog.setContentView(R.layout.select_plate_layout);
        // Match-parent size plus the layout-fullscreen and system-bar flags below let the content
        // extend under a transparent status bar.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Window window = dialog.getWindow();
        if (window != null) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23. OR-ing it with the current
            // flags keeps the layout flags set just above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); }
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        dialog.findViewById(R.id.back_image).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try { if (dialog.isShowing()) { dialog.dismiss(); }
                } catch (Throwable th) { MethodExceptionHandler.handleException(th); }
            }
        });

        final RecyclerView select_rc = dialog.findViewById(R.id.select_rc);
        final PlateAdapter plateAdapter = new PlateAdapter();
        select_rc.setAdapter(plateAdapter);
        select_rc.setLayoutManager(new GridLayoutManager(mContext, 2));

        // The fetch is asynchronous, so the grid starts empty. If mContext is not a
        // LifecycleOwner, the cast throws, the outer catch takes it, and the dialog is never
        // shown.
        ApiManager.getInstance().getPlateFrData((LifecycleOwner) mContext, versionCode, 1, new ResultDataCallback() {
            @Override
            public void callback(Object object) {
                // The cast checks only that the payload is a List. Element types are not checked
                // until items are used.
                try { callback((List<PlateBean>) object);
                } catch (Throwable th) { MethodExceptionHandler.handleException(th); }
            }

            public void callback(List<PlateBean> platList) {
                // A null result leaves the adapter untouched, so the grid stays empty.
                try { if (platList != null) {
                    // The synthetic entry shifts every server item by one: the first plate in
                    // platList ends up at adapter position 1.
                    List plateBeanList = new ArrayList();
                    PlateBean plateBean = new PlateBean();
                    plateBean.id = 0;
                    plateBean.name = "全部";
                    plateBeanList.add(plateBean);
                    plateBeanList.addAll(platList);
                    plateAdapter.setNewInstance(plateBeanList);
                } } catch (Throwable th) { MethodExceptionHandler.handleException(th); }
            }
        });

        plateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Clearing every bound item first leaves only the tapped view marked selected.
                try { for (int i = 0; i < plateAdapter.getItemCount(); i++) {
                    // items scrolled out of view have no bound view
                    View itemView = plateAdapter.getViewByPosition(i, R.id.fl_item);
                    if (itemView != null) { itemView.setSelected(false); }
                }
                view.setSelected(true);
                if (listener != null) {
                    // The position reported counts the "全部" entry, so 0 means that entry rather
                    // than the first server plate.
                    listener.callBack(position, (PlateBean) plateAdapter.getItem(position));
                }
                // The 200 ms delay keeps the dialog up briefly so the new selected state is
                // visible before it closes.
                select_rc.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try { dismiss();
                        } catch (Throwable th) { MethodExceptionHandler.handleException(th); }
                    }
                }, 200); } catch (Throwable th) { MethodExceptionHandler.handleException(th); }
            }
        });

        // Posting defers the lookup until after the RecyclerView's pending layout. If that
        // position has no bound view yet, for example because the data has not arrived, nothing is
        // marked.
        if (position != -1) {
            select_rc.post(new Runnable() {
                @Override
                public void run() {
                    try { View viewByPosition = plateAdapter.getViewByPosition(position, R.id.fl_item);
                    if (viewByPosition != null) { viewByPosition.setSelected(true); } } catch (Throwable th) { MethodExceptionHandler.handleException(th); }
                }
            });
        }
        if (mContext == null) {
            return;
        }
        dialog.show(); } catch (Throwable th) { MethodExceptionHandler.handleException(th); }
    }

    /**
     * Receives the adapter position (0 is the "全部" entry) and the item at that position.
     */
    public interface callBackListener {
        void callBack(int position, PlateBean plateBean);
    }

}
