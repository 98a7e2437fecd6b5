/*
 * Shows a bottom-anchored share sheet for a link and hands the chosen target to ShareSDK's
 * OnekeyShare. showInputComment creates the dialog, picks one of two layouts and, when the link is
 * not already an http address, first asks the server for a share URL before wiring the buttons
 * through initView. Each platform button calls showShare, which asks ShareSDK whether that client
 * app is installed and only then lets initShare configure and open the share. All methods share
 * the single static dialog, and lifecycle observers dismiss it when the hosting activity is
 * destroyed.
 */
package com.ld.phonestore.common.base.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.ShareSDKCallback;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ld.commonlib.utils.LogUtils;
import com.ld.game.entry.PointsCollectionBody;
import com.ld.phonestore.R;
import com.ld.phonestore.base.utils.ToastUtils;
import com.ld.phonestore.fragment.community.UniversityPageFragment;
import com.ld.phonestore.game.activity.GameManagerActivity;
import com.ld.phonestore.network.ApiManager;
import com.ld.phonestore.network.api.ResultDataCallback;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.phonestore.utils.StatisticsUtils;
import com.mob.MobSDK;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ShareDialog implements LifecycleObserver {
    /**
     * One dialog for the whole process: each showInputComment call overwrites this reference, and
     * only dialogDismiss sets it back to null.
     */
    private static Dialog dialog;

    /**
     * Source type of the shared content; its string is sent to the server when a share URL has to
     * be resolved.
     */
    public enum FromShare {
        from_game("game"),
        from_activity("activity"),
        from_article("article"),
        from_other("other"),
        /**
         * The post source is sent to the server as "topic", not "post".
         */
        from_post("topic");
        /**
         * Read as fromShare.name in showInputComment and passed to getShareUrl.
         */
        String name;

        FromShare(String name) {
            this.name = name;
        }
    }

    /**
     * Tests only whether the static reference is set, not Dialog.isShowing(), so it stays true for
     * a dialog closed by any path other than dialogDismiss.
     */
    public static boolean isDialogShowing() {
        return dialog != null;
    }

    /**
     * Dismisses and clears the shared reference; any exception goes to MethodExceptionHandler
     * instead of reaching the caller.
     */
    public static void dialogDismiss() {
        try {
            if (isDialogShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Configures the already platform-bound OnekeyShare and opens it; a Context that is not an
     * Activity throws at the cast and ends in the catch block, so nothing is shown.
     */
    private static void initShare(OnekeyShare oks, Context context1, String title, String content, String url, String imgUrl, String share_tag, boolean isUniversity) {
        try {
            WeakReference<Context> weakReference = new WeakReference<>(context1);
            Activity context = (Activity) weakReference.get();
            if (context == null) {
                return;
            }
            // Each share adds another observer, and each of them dismisses the static dialog when
            // the owner reaches ON_DESTROY.
            if (context1 instanceof LifecycleOwner) {
                ((LifecycleOwner) context1).getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                        try {
                            if (event == Lifecycle.Event.ON_DESTROY) {
                                dialogDismiss();
                            }
                        } catch (Throwable e) {
                            MethodExceptionHandler.handleException(e);
                        }
                    }
                });
            }
            // Only a completed share closes the sheet, reports the "SHARE" sign task and, for
            // university shares, claims the repost quest; an error or a cancel just shows a toast
            // and leaves the sheet open.
            PlatformActionListener listener = new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    try {
                        dialogDismiss();
                        ToastUtils.showToastShortGravity("分享完成");
                        ApiManager.getInstance().signTaskReported(null, "SHARE");
                        if (isUniversity) {
                            PointsCollectionBody body = new PointsCollectionBody();
                            body.questCode = "UNIVERSITY_COMMUNITY_DAY_REPOST_REPLY";
                            ApiManager.getInstance().pointsCollection(body);
                        }
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    try {
                        ToastUtils.showToastShortGravity("分享失败");
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    try {
                        ToastUtils.showToastShortGravity("分享取消");
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            };
            // Decoded on every call but used only as the fallback image below.
            Bitmap iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_icon);
            oks.disableSSOWhenAuthorize();
            oks.setDisappearShareToast(true);
            oks.setCallback(listener);
            oks.setTitle(title);
            oks.setText(content);
            // A null or empty image URL shares the app icon bitmap instead, so every share carries
            // an image.
            if (imgUrl == null || imgUrl.length() == 0) {
                oks.setImageData(iconBitmap);
            } else {
                oks.setImageUrl(imgUrl);
            }
            // The same link serves as both the title link and the content link.
            oks.setTitleUrl(url);
            oks.setUrl(url);
            // Opened with MobSDK's context rather than the activity passed in.
            oks.show(MobSDK.getContext());
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Must run after setContentView, because it looks up views by id in the current static dialog;
     * isGameShare matches needDownload, so the cancel button is wired only for share_dialog2 and
     * the download button only for share_dialog.
     */
    private static void initView(FragmentActivity activity, String url, String title, String content, String imgUrl, boolean isGameShare, boolean isUniversity) {
        try {
            if (!isGameShare) {
                dialog.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            dialogDismiss();
                        } catch (Throwable e) {
                            MethodExceptionHandler.handleException(e);
                        }
                    }
                });
            }
            // Each platform button passes the URL that has already been resolved, so none of these
            // listeners exist until that URL is known.
            dialog.findViewById(R.id.wx_share).setOnClickListener(view -> {
                try {
                    showShare(Wechat.NAME, activity, title, content, url, imgUrl, "微信", isUniversity);
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);
                }
            });
            dialog.findViewById(R.id.wxpyq_share).setOnClickListener(view -> {
                try {
                    showShare(WechatMoments.NAME, activity, title, content, url, imgUrl, "微信", isUniversity);
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);
                }
            });
            dialog.findViewById(R.id.qq_share).setOnClickListener(view -> {
                try {
                    showShare(QQ.NAME, activity, title, content, url, imgUrl, "QQ", isUniversity);
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);
                }
            });
            dialog.findViewById(R.id.qqkj_share).setOnClickListener(view -> {
                try {
                    showShare(QZone.NAME, activity, title, content, url, imgUrl, "QQ", isUniversity);
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);
                }
            });
            // Weibo shares the title and link with empty body text.
            dialog.findViewById(R.id.wb_share).setOnClickListener(view -> {
                try {
                    showShare(SinaWeibo.NAME, activity, title, "", url, imgUrl, "微博", isUniversity);
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);
                }
            });
            // Copying the link needs no installed app and claims the university quest at once;
            // unlike a completed share, it does not close the sheet.
            dialog.findViewById(R.id.fzlj_share).setOnClickListener(view -> {
                try {
                    ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", url));
                    ToastUtils.showToastShortGravity("复制成功");
                    if (isUniversity) {
                        PointsCollectionBody body = new PointsCollectionBody();
                        body.questCode = "UNIVERSITY_COMMUNITY_DAY_REPOST_REPLY";
                        ApiManager.getInstance().pointsCollection(body);
                    }
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);
                }
            });
            // Only the game layout has this button; it records a statistics click and opens the
            // game manager page.
            if (isGameShare) {
                dialog.findViewById(R.id.download).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            StatisticsUtils.onClick(activity, "下载按钮");
                            GameManagerActivity.jumpPage(v.getContext());
                        } catch (Throwable e) {
                            MethodExceptionHandler.handleException(e);
                        }
                    }
                });
            }
            // setValue delivers to active observers right away, so they see "university" once, and
            // the value then rests at "" so later observers do not receive it again.
            if (isUniversity) {
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        try {
                            MutableLiveData<String> liveData = UniversityPageFragment.Companion.getLiveData();
                            liveData.setValue("university");
                            liveData.setValue("");
                        } catch (Throwable e) {
                            MethodExceptionHandler.handleException(e);
                        }
                    }
                });
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Binds the share to one platform, then checks asynchronously whether its client app is
     * installed; only a true result goes on to initShare, and false shows "app not installed".
     */
    public static void showShare(String platform, Context context, String title, String content, String url, String imgUrl, String share_tag, boolean isUniversity) {
        try {
            OnekeyShare oks = new OnekeyShare();
            if (platform != null) {
                oks.setPlatform(platform);
            }
            ShareSDK.getPlatform(platform).isClientValid(new ShareSDKCallback() {
                @Override
                public void onCallback(Object o) {
                    try {
                        // ShareSDK hands back an Object; it is cast and forwarded to the Boolean
                        // overload, and a result that is not a Boolean throws here and is caught.
                        onCallback((Boolean) o);
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }

                public void onCallback(Boolean bln) {
                    try {
                        // Unboxing a null result throws and lands in the catch block, so neither a
                        // share nor a toast happens.
                        boolean b = bln;
                        if (b) {
                            initShare(oks, context, title, content, url, imgUrl, share_tag, isUniversity);
                        } else {
                            ToastUtils.showToastShortGravity("应用未安装");
                        }
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Plain share: no download button and no university rewards.
     */
    public static void showInputComment(FragmentActivity activity, String title, String content, String url, String imgUrl, FromShare fromShare) {
        try {
            showInputComment(activity, title, content, url, imgUrl, fromShare, false, false);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Same as above, but the university flag is passed through to enable the quest reporting and
     * the dismiss signal.
     */
    public static void showInputComment(FragmentActivity activity, String title, String content, String url, String imgUrl, FromShare fromShare, boolean isUniversity) {
        try {
            showInputComment(activity, title, content, url, imgUrl, fromShare, false, isUniversity);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Builds the sheet, resolves the link when it is not already absolute, wires the buttons and
     * shows the dialog anchored at the bottom of the screen.
     */
    public static void showInputComment(final FragmentActivity activity1, final String title, final String content, final String url, final String imgUrl, final FromShare fromShare, boolean needDownload, boolean isUniversity) {
        try {
            // The weak reference is dereferenced at once, so the strong local keeps the activity
            // for the rest of this call.
            WeakReference<FragmentActivity> weakReference = new WeakReference<>(activity1);
            FragmentActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }
            // Registered on every call, so repeated shares from one activity add more observers,
            // each of which dismisses the static dialog on destroy.
            activity.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    try {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            dialogDismiss();
                        }
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });

            // Replaces the shared reference; a dialog created by an earlier call is not dismissed
            // here.
            dialog = new Dialog(activity, R.style.PostReportDialog);
            // share_dialog carries the download button; share_dialog2 carries the cancel button
            // and a loading state, and the container and progress views are touched only when
            // share_dialog2 is used.
            if (needDownload) {
                dialog.setContentView(R.layout.share_dialog);
            } else {
                dialog.setContentView(R.layout.share_dialog2);
            }
            View containerView = dialog.findViewById(R.id.container);
            ProgressBar loadingView = dialog.findViewById(R.id.progressBar);

            // Anything that is not already a full link is resolved to a share URL by the server first
            if (url == null || !url.startsWith("http")) {
                if (!needDownload) {
                    containerView.setVisibility(View.GONE);
                    loadingView.setVisibility(View.VISIBLE);
                }
                // The reply can arrive after the sheet was closed, so views are restored and
                // buttons wired only while the static dialog still reports isShowing.
                ApiManager.getInstance().getShareUrl(activity, url, fromShare.name, new ResultDataCallback<String>() {
                    @Override
                    public void callback(String url) {
                        try {
                            LogUtils.d("get share Url = " + url);
                            if (null != dialog && dialog.isShowing()) {
                                if (!needDownload) {
                                    loadingView.setVisibility(View.GONE);
                                    containerView.setVisibility(View.VISIBLE);
                                }
                                // Wired with the server's URL, so the buttons do nothing while it
                                // loads; with needDownload the container stays visible but inert
                                // during that time.
                                initView(activity, url, title, content, imgUrl, needDownload, isUniversity);
                            }
                        } catch (Throwable e) {
                            MethodExceptionHandler.handleException(e);
                        }
                    }
                });
            } else {
                if (!needDownload) {
                    loadingView.setVisibility(View.GONE);
                    containerView.setVisibility(View.VISIBLE);
                }
                // An absolute link skips the server call and the buttons are ready right away.
                initView(activity, url, title, content, imgUrl, needDownload, isUniversity);
            }
            // The window is adjusted after show(): full width and bottom gravity, with the height
            // left unchanged.
            dialog.show();
            Window win = dialog.getWindow();
            if (win != null) {
                WindowManager.LayoutParams params = win.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                win.setGravity(Gravity.BOTTOM);
                dialog.getWindow().setAttributes(params);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
