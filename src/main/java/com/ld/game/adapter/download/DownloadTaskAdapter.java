/*
 * Shows download tasks, each with an icon, a name, a BlueDownloadButton and a status line. The
 * button's status listener keeps that line updated with speed, remaining time or a state text. An
 * overflow icon on each row posts a popup offering "删除下载", and tapping it clears the task through
 * DownloadMgr by id and package name. The lifecycle owner given to the constructor is shared by
 * every row's button.
 */
package com.ld.game.adapter.download;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.commonlib.utils.GlideUtils;
import com.ld.game.utils.ApplicationUtils;
import com.ld.game.utils.UIUtil;
import com.ld.game.widget.BlueDownloadButton;
import com.ld.game.widget.FixedPopupWindow;
import com.ld.gamemodel.R;
import com.ld.phonestore.base.download.DownloadMgr;
import com.ld.phonestore.base.download.bean.TasksManagerModel;
import com.ld.phonestore.game.activity.GameDetailsActivity;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.DecimalFormat;

import org.jetbrains.annotations.NotNull;

public class DownloadTaskAdapter extends BaseQuickAdapter<TasksManagerModel, BaseViewHolder> {
    /**
     * Passed to BlueDownloadButton.setDownloadData on every row bind.
     */
    private LifecycleOwner lifecycleOwner;
    /**
     * The ".0" pattern gives one decimal and no forced leading zero, so 2.048f formats as "2.0"
     * and 0.5f as ".5".
     */
    private DecimalFormat df = new DecimalFormat(".0");

    public DownloadTaskAdapter(LifecycleOwner lifecycleOwner) {
        super(R.layout.download_task_item_layout);
        this.lifecycleOwner = lifecycleOwner;
    }

    // Shows only hours when at least one hour is left, otherwise minutes and seconds
    private String secondToTime(long secondTime) {
        // For 3725 seconds the hour is 1, so the result is "1小时"; 125 seconds gives 2 minutes and
        // 5 seconds, "2分5秒"; 0 gives an empty string.
        long hour = secondTime / 3600;
        long minutes = (secondTime % 3600) / 60;
        long second = (secondTime % 3600) % 60;
        return hour > 0 ? hour + "小时" : "" + (minutes > 0 ? minutes + "分" : "") + (second > 0 ? second + "秒" : "");
    }

    /**
     * Builds a new popup on every call; its single text view clears the task and dismisses the
     * popup, and hasMore selects one of two placements.
     */
    public void deleteTask(View mTxtOverflow, final int id, final String packageName, boolean hasMore) {
        try {
            TextView textView = new TextView(getContext());
            textView.setText("删除下载");
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setBackgroundColor(Color.parseColor("#ffffff"));
            textView.setGravity(Gravity.CENTER);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            int dipMargin = UIUtil.dip2px(getContext(), 10);
            // Only the top and right margins are 10dp, which offsets the label inside the popup's
            // frame.
            layoutParams.setMargins(0, dipMargin, dipMargin, 0);
            textView.setLayoutParams(layoutParams);
            // Elevation and translationZ exist only from API 21, so older devices show the label
            // flat.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                textView.setElevation(8f);
                textView.setTranslationZ(8f);
            }
            // The popup is fixed at 80dp wide and 34dp tall whatever the label text is.
            final PopupWindow popupWindow = new FixedPopupWindow(textView, UIUtil.dip2px(getContext(), 80), UIUtil.dip2px(getContext(), 34));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DownloadMgr.getInstance().clear(id, packageName);
                        popupWindow.dismiss();
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            if (hasMore) {
                WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                if (wm != null) {
                    // With hasMore, the x offset is half the screen width minus 40dp and the y
                    // offset is -20dp; on a 1080px-wide screen at density 3 that is 420px and
                    // -60px. When no WindowManager is available, no popup is shown.
                    popupWindow.showAsDropDown(mTxtOverflow, (wm.getDefaultDisplay().getWidth() / 2) - UIUtil.dip2px(getContext(), 40), -UIUtil.dip2px(getContext(), 20), Gravity.CENTER);
                }
            } else {
                // These offsets are raw pixels, not dp, so the popup's position relative to the
                // anchor varies with screen density.
                popupWindow.showAsDropDown(mTxtOverflow, -110, 10);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * The popup opened from here always uses the hasMore-false placement, anchored to the tapped
     * view.
     */
    public void setOnClickListener(View icon, final int id, final String packageName) {
        try {
            icon.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onClick(final View v) {
                    try {
                        // Posting defers the popup until after the current click handling has
                        // finished on the view's message queue.
                        v.post(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    deleteTask(v, id, packageName, false);

                                } catch (Throwable e) {
                                    MethodExceptionHandler.handleException(e);
                                }
                            }
                        });
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, TasksManagerModel item) {
        try {
            GlideUtils.displayImage(item.getSltUrl(), (ImageView) helper.getView(R.id.download_task_icon));
            helper.setText(R.id.download_task_name, item.getName());


            BlueDownloadButton downloadButton = helper.getView(R.id.download_task_btn);
            setOnClickListener(helper.getView(R.id.open_popwindow_img), item.getId(), item.getPackageName());
            // Status and version are passed as 0 and the type list as ""; the status line is then
            // driven only by the listener set below.
            downloadButton.setDownloadData(lifecycleOwner, item.getGameId(), item.getSize(), 0, 0, "", item.getUrl(), item.getName(), item.getSltUrl(), item.getPackageName(), "");
            final TextView downloadTaskSpeed = helper.getView(R.id.download_task_speed);

            // Called by the button with its status, bytes done, bytes total and speed; each call
            // decides both the text and the color of the status line.
            downloadButton.setDownloadStatusListener(new BlueDownloadButton.DownloadStatusListener() {
                @Override
                public void listener(int status, long current, long total, int speed) {
                    try {
                        // Defaults to "暂停下载" in grey for any status not matched below.
                        String downloadTaskSpeedText = "暂停下载";
                        int downloadTaskSpeedTextColor = Color.parseColor("#999999");
                        if (status == -3) {
                            downloadTaskSpeedText = "下载完成";
                        } else if (status == 3) {
                            // A non-zero theme color overrides the fallback, and only status 3
                            // gets this color.
                            int themeColor = ApplicationUtils.getGameModelInterface().setThemeColor();
                            int color = Color.parseColor("#00AAEF");
                            if (themeColor != 0) {
                                color = themeColor;
                            }
                            downloadTaskSpeedTextColor = color;
                            // Speeds above 1024 are divided by 1000 and shown with one decimal, so
                            // 2048 shows "2.0 MB/s". A speed of -1 keeps the default text, and 0
                            // to 1024 shows KB/s.
                            if (speed > 1024) {
                                downloadTaskSpeedText = df.format(speed / 1000f) + " MB/s";
                            } else if (speed != -1) {
                                downloadTaskSpeedText = speed + " KB/s";
                            }
                            // Remaining seconds are (total - current) / (speed * 1000) by long
                            // division. With 50,000,000 total, 20,000,000 done and speed 500, that
                            // is 60 seconds, shown as "1分".
                            if (total != 0 && speed > 0) {
                                downloadTaskSpeedText += "\t\t剩余" + secondToTime((total - current) / (speed * 1000));
                            }
                        } else if (DownloadMgr.getInstance().isWifiDownload(item.getPackageName())) {
                            downloadTaskSpeedText = "等待WIFI下载";
                        } else if (status == -1) {
                            downloadTaskSpeedText = "下载出错";
                        }
                        // The color is applied only when it differs from the current one, which
                        // saves repeat updates on every progress callback.
                        if (downloadTaskSpeed.getCurrentTextColor() != downloadTaskSpeedTextColor){
                            helper.setTextColor(R.id.download_task_speed, downloadTaskSpeedTextColor);
                        }
                        downloadTaskSpeed.setText(downloadTaskSpeedText);

                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });

            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (item.getGameId() != 0) {
                            GameDetailsActivity.jumpDetailsActivity(getContext(), item.getGameId());
                        }
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            };
            RoundedImageView icon = helper.findView(R.id.download_task_icon);
            RelativeLayout tvGroup = helper.findView(R.id.download_tv_group);

        } catch (Throwable e) {
            // A failure here leaves the row partly bound, with earlier steps applied and later
            // ones skipped.
            MethodExceptionHandler.handleException(e);
        }
    }

}
