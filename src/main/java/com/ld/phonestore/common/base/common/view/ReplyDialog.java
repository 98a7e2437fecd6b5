/*
 * Shows a bottom-anchored reply dialog with an emoji grid and an optional single-image attachment,
 * then posts the reply through ApiManager. Each public inputComment2 overload resets the shared
 * image URL and calls showInputComment with a listener; that listener's onClickPublish checks the
 * text and calls replyWord. replyWord builds a PushCommentBean from the text, the static imgUrl
 * and the reply target fields, and isCommenting blocks a second send until the first answers.
 * Picking an image starts an upload whose callback sets imgUrl. The dialog field is shared by all
 * these paths and is cleared by dialogDismiss, which also runs from onDestroy once this object is
 * registered as a lifecycle observer.
 */
package com.ld.phonestore.common.base.common.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Rect;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.ld.commonlib.utils.GlideUtils;
import com.ld.game.utils.KeyBoardUtils;
import com.ld.game.utils.StringUtils;
import com.ld.phonestore.R;
import com.ld.phonestore.adapter.FaceAdapter;
import com.ld.phonestore.base.utils.ToastUtils;
import com.ld.phonestore.login.LoginManager;
import com.ld.phonestore.login.utils.GlideEngine;
import com.ld.phonestore.login.utils.LoadingUtils;
import com.ld.phonestore.network.ApiManager;
import com.ld.phonestore.network.ApiResponseResolver;
import com.ld.phonestore.network.api.ResultDataCallback;
import com.ld.phonestore.network.entry.ApiResponse;
import com.ld.phonestore.network.entry.CommentRsp;
import com.ld.phonestore.network.entry.FaceDataBean;
import com.ld.phonestore.network.entry.PublishCMBean;
import com.ld.phonestore.network.entry.PushCommentBean;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.phonestore.utils.GrowUtils;
import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.listener.UploadImageListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

@SuppressWarnings("ALL")
public class ReplyDialog implements DefaultLifecycleObserver {
    /**
     * Emoji strings parsed from the assets file; cleared and refilled each time a dialog is built,
     * then handed to FaceAdapter.
     */
    private final List<String> data = new ArrayList<>();
    /**
     * Currently open dialog, or null once dialogDismiss has run; the delayed tasks check it for
     * null and skip their work after a dismiss.
     */
    private Dialog dialog;
    /**
     * True from the start of a replyWord request until its callback runs or its setup throws;
     * publish attempts in between return at once without sending.
     */
    private boolean isCommenting;
    /**
     * Static, so the static upload listener can write it; it is therefore shared by every
     * ReplyDialog instance. An empty value means no image is attached; each inputComment2 call and
     * the delete button reset it.
     */
    private static String imgUrl = "";

    public ReplyDialog() {
    }

    /**
     * Callbacks from showInputComment to its callers. onShow is called twice: once with null right
     * after show, and again 300 ms later with the input area's screen position.
     */
    public interface CommentDialogListener {
        void onShow(int[] dialogWindowTypeLocation);

        void onDismiss();

        void onClickPublish(Dialog dialog, EditText input, TextView sendBtn);
    }

    /**
     * Builds, wires and shows the dialog. Any exception during the build is handed to
     * MethodExceptionHandler, so a failure can leave the dialog created but never shown.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showInputComment(Boolean isImage, final Context context, CharSequence hintText, final CommentDialogListener listener) {
        try {
            dialog = new Dialog(context, R.style.PostReportDialog);
            dialog.setContentView(R.layout.view_input_comment);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                    // The key listener receives both down and up events for Back; each one
                    // dismisses the dialog and notifies the listener, and returning true consumes
                    // the key. The dismiss listener also calls onDismiss, so listeners must
                    // tolerate repeated onDismiss calls.
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        dialogDismiss();
                        listener.onDismiss();
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            // Runs however the dialog closes, including the dialog.dismiss call inside
            // dialogDismiss.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    try {
                        listener.onDismiss();
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });
            // Tapping the outer container closes the dialog; input_comment_container further down
            // swallows its own clicks, so taps on the input area do not get here.
            View view = dialog.findViewById(R.id.input_comment_dialog_container);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // If the keyboard is up, it is hidden first and the dismiss is delayed by
                        // 250 ms so the keyboard can go before the window does; otherwise the
                        // dialog closes at once. In both branches onDismiss is sent immediately.
                        if (dialog != null && isSoftShowing(dialog.getWindow())) {
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            view.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        dialogDismiss();
                                    } catch (Throwable e) {
                                        MethodExceptionHandler.handleException(e);
                                    }
                                }
                            }, 250);
                        } else {
                            dialogDismiss();
                        }
                        if (listener != null) {
                            listener.onDismiss();
                        }
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }

                }
            });

            // All of these views come from view_input_comment; if any id is missing, the first use
            // throws and the outer catch aborts the build.
            final EditText input = dialog.findViewById(R.id.input_comment);
            input.setHint(hintText);
            final TextView btn = dialog.findViewById(R.id.btn_publish_comment);
            ImageView giftImg = dialog.findViewById(R.id.gift_img);
            GridView face_list = dialog.findViewById(R.id.face_list);
            LinearLayout input_comment_container = dialog.findViewById(R.id.input_comment_container);
            ImageView show_image = dialog.findViewById(R.id.show_image);
            ImageView delImg = dialog.findViewById(R.id.del_img);
            ImageView ImgChoose = dialog.findViewById(R.id.ImgChoose);
            RelativeLayout img_button = dialog.findViewById(R.id.img_button);
            //是否显示选择图片
            if (isImage) {
                ImgChoose.setVisibility(View.VISIBLE);
            } else {
                ImgChoose.setVisibility(View.GONE);
            }
            //拦截输入区域的点击，避免关闭弹窗
            input_comment_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            // A single-element array lets the anonymous listener update it; it holds the time of
            // the last accepted Enter publish.
            final long[] tempTime = {0};
            input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    // An Enter less than 1000 ms after the last accepted one is ignored. For
                    // example, accepted at t=5000 and pressed again at t=5600 gives 600 < 1000, so
                    // dupPost is true and false is returned.
                    boolean dupPost = (System.currentTimeMillis() - tempTime[0] < 1000);
                    // keyEvent is null for IME action buttons, so only Enter key-down events
                    // publish. Unlike the send button, this path does not call
                    // LoadingUtils.showLoading.
                    if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN && !dupPost) {
                        tempTime[0] = System.currentTimeMillis();
                        InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null && imm.isActive()) {
                            imm.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
                        }
                        if (listener != null) {
                            listener.onClickPublish(dialog, input, btn);
                        }
                        return true;
                    }
                    return false;
                }
            });
            // Clearing imgUrl means publish no longer attaches the image. Hiding img_button also
            // makes a later upload success discard its URL, because the upload callback only
            // stores it while the button is visible.
            delImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        imgUrl = "";
                        show_image.setImageDrawable(null);
                        img_button.setVisibility(View.GONE);
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }

                }
            });


            // If the asset cannot be parsed into an object, Gson returns null and getData throws;
            // the outer catch then aborts the dialog before it is shown.
            Gson gson = new Gson();
            //解析数据
            FaceDataBean dataBean = gson.fromJson(getJson("emoje.json", context), FaceDataBean.class);
            data.clear();
            data.addAll(dataBean.getData());
            FaceAdapter adapter = new FaceAdapter(context, data);
            adapter.notifyDataSetChanged();
            face_list.setAdapter(adapter);
            // The chosen emoji is always appended to the end of the text, whatever the cursor
            // position was, and the cursor then moves to the end; for example "hi" plus a face
            // string gives a cursor at length 2 plus the face length.
            adapter.selectListener(new FaceAdapter.onItemSelectListener() {
                @Override
                public void onChooseClick(int selectPosition, View view, String face) {
                    try {
                        String wordStr = input.getText().toString() + face;
                        input.setText(wordStr);
                        input.setSelection(wordStr.length());
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });
            giftImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Shows the emoji grid with the button_enter animation and hides the
                        // keyboard so the grid takes its place.
                        Animation animation = AnimationUtils.loadAnimation(context, R.anim.button_enter);
                        face_list.setAnimation(animation);
                        face_list.setVisibility(View.VISIBLE);
                        View view1 = null;
                        if (dialog != null) {
                            view1 = dialog.getWindow().peekDecorView();
                        }
                        if (view1 != null) {
                            ((InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view1.getWindowToken(), 0);
                        }
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });

            // Any touch on the input hides the emoji grid; returning false lets the EditText still
            // take focus and handle the touch as usual.
            input.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    face_list.setVisibility(View.GONE);
                    return false;
                }
            });
            ImgChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The context must be an Activity, or the cast throws into the catch
                        // below. The picker allows one image, no camera and no crop, and the first
                        // result's real path is passed to setImg.
                        PictureSelector.create((Activity) context)
                                .openGallery(PictureMimeType.ofImage())
                                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                                .isWeChatStyle(true)// 是否开启微信图片选择风格
                                .maxSelectNum(1)
                                .isEnableCrop(false)
                                .showCropFrame(false)
                                .scaleEnabled(true)
                                .isDragFrame(true)
                                .isCamera(false)
                                .freeStyleCropEnabled(true)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(List<LocalMedia> result) {
                                        try {
                                            if (result != null && result.size() > 0) {
                                                String realPath = result.get(0).getRealPath();
                                                setImg(realPath, show_image, img_button);
                                            }
                                        } catch (Throwable e) {
                                            MethodExceptionHandler.handleException(e);
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                        try {
                                            // Cancelling clears the picker's static selection
                                            // config.
                                            PictureSelectionConfig.destroy();
                                        } catch (Throwable e) {
                                            MethodExceptionHandler.handleException(e);
                                        }
                                    }
                                });
                        // Hides the keyboard once the picker is launched.
                        View view1 = null;
                        if (dialog != null) {
                            view1 = dialog.getWindow().peekDecorView();
                        }
                        if (view1 != null) {
                            ((InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view1.getWindowToken(), 0);
                        }
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });
            // The loading indicator appears before publish; it is dismissed by the empty-input
            // check, by dialogDismiss, or after the request callback.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (listener != null) {
                            LoadingUtils.showLoading(context);
                            listener.onClickPublish(dialog, input, btn);
                        }
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });

            // The keyboard is requested 50 ms after show, and only if the dialog is still open, so
            // that the window is attached before the input gets the keyboard.
            dialog.setCancelable(true);
            dialog.show();
            input.requestFocus();
            input.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (dialog != null && dialog.isShowing() && input != null) {
                            KeyBoardUtils.showKeyboard(input);
                        }
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            }, 50);

            // Makes the dialog full width and pins it to the bottom of the screen, above the
            // keyboard area.
            Window window = dialog.getWindow();
            if (null != window) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setGravity(Gravity.BOTTOM);
                dialog.getWindow().setAttributes(lp);
            }
            // Called without a null check, so a null listener throws here and the outer catch ends
            // the setup after the dialog is already shown.
            listener.onShow(null);
            // After 300 ms, reports the on-screen position of the input area; if that view is
            // missing, the reported location stays {0, 0}. The Handler uses the calling thread's
            // looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (listener != null && dialog != null) {
                            int[] location = new int[2];
                            View view = dialog.findViewById(R.id.input_comment_container);
                            if (view != null) {
                                view.getLocationOnScreen(location);
                            }
                            listener.onShow(location);
                        }
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            }, 300);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }

    }

    /**
     * Reads an asset text file line by line and joins the lines without their line breaks. On an
     * IOException it returns whatever was read so far, which may be an empty string.
     */
    public static String getJson(String fileName, Context context) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        try {
            //获取assets资源管理器
            AssetManager assetManager = context.getAssets();
            //通过管理器打开文件并读取
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }


    /**
     * Registers this object as an observer when the context is a LifecycleOwner, so the dialog
     * closes when that owner is destroyed. The Activity cast below throws for non-Activity
     * contexts, and a null context returns early.
     */
    public void inputComment2(final CommentRsp.ReplyListBean UpData, final Context context, final String hintText, final ReplyDialog.InputCommentListener inputCommentListener) {
        try {
            ReplyDialog.imgUrl = "";
            if (context instanceof LifecycleOwner) {
                ((LifecycleOwner) context).getLifecycle().addObserver(this);
            }
            final WeakReference<Activity> activityRef = new WeakReference<>((Activity) context);
            final Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            showInputComment(true, activity, hintText, new ReplyDialog.CommentDialogListener() {
                @Override
                public void onShow(int[] dialogWindowTypeLocation) {

                }

                @Override
                public void onDismiss() {

                }

                @Override
                public void onClickPublish(Dialog dialog, EditText input, TextView sendBtn) {
                    try {
                        String content = input.getText().toString();
                        // Blank text after trim with no uploaded image is rejected: loading is
                        // dismissed, a toast is shown and the dialog stays open. Whitespace-only
                        // text with an image is sent as it is, untrimmed.
                        if (content.trim().equals("") && StringUtils.isEmpty(imgUrl)) {
                            LoadingUtils.dismissLoading();
                            ToastUtils.showToastLongGravity("说点啥再发表吧~");
                            return;
                        }
                        // A reply is sent only when a listener was given.
                        if (inputCommentListener != null) {
                            replyWord(content, activity, inputCommentListener, UpData);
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
     * Same as the first overload, except that edView is hidden while the dialog is shown and made
     * visible again on dismiss.
     */
    public void inputComment2(final CommentRsp.ReplyListBean UpData, final Context context, final String hintText, final ReplyDialog.InputCommentListener inputCommentListener, final View edView) {
        try {
            ReplyDialog.imgUrl = "";
            if (context instanceof LifecycleOwner) {
                ((LifecycleOwner) context).getLifecycle().addObserver(this);
            }
            final WeakReference<Activity> activityRef = new WeakReference<>((Activity) context);
            final Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            showInputComment(true, activity, hintText, new ReplyDialog.CommentDialogListener() {
                @Override
                public void onShow(int[] dialogWindowTypeLocation) {
                    try {
                        if (edView != null) {
                            edView.setVisibility(View.GONE);
                        }
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }

                @Override
                public void onDismiss() {
                    try {
                        if (edView != null) {
                            edView.setVisibility(View.VISIBLE);
                        }
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }

                @Override
                public void onClickPublish(Dialog dialog, EditText input, TextView sendBtn) {
                    try {
                        String content = input.getText().toString();
                        if (content.trim().equals("") && StringUtils.isEmpty(imgUrl)) {
                            LoadingUtils.dismissLoading();
                            ToastUtils.showToastLongGravity("说点啥再发表吧~");
                            return;
                        }
                        if (inputCommentListener != null) {
                            replyWord(content, activity, inputCommentListener, UpData);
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
     * b controls whether the image picker button appears. This overload does not register a
     * lifecycle observer, so the dialog is not closed automatically on destroy.
     */
    public void inputComment2(final CommentRsp.ReplyListBean UpData, boolean b, final Context context, final String hintText, final ReplyDialog.InputCommentListener inputCommentListener) {
        try {
            ReplyDialog.imgUrl = "";
            final WeakReference<Activity> activityRef = new WeakReference<>((Activity) context);
            final Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            showInputComment(b, activity, hintText, new ReplyDialog.CommentDialogListener() {
                @Override
                public void onShow(int[] dialogWindowTypeLocation) {

                }

                @Override
                public void onDismiss() {

                }

                @Override
                public void onClickPublish(Dialog dialog, EditText input, TextView sendBtn) {
                    try {
                        String content = input.getText().toString();
                        if (content.trim().equals("") && StringUtils.isEmpty(imgUrl)) {
                            LoadingUtils.dismissLoading();
                            ToastUtils.showToastLongGravity("说点啥再发表吧~");
                            return;
                        }
                        if (inputCommentListener != null) {
                            replyWord(content, activity, inputCommentListener, UpData);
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
     * Sends the reply through ApiManager and reports the result to inputCommentListener. On
     * success it also closes the dialog; on failure the dialog stays open for a retry.
     */
    @SuppressLint("CheckResult")
    private void replyWord(String content, final Context context, final ReplyDialog.InputCommentListener inputCommentListener, final CommentRsp.ReplyListBean UpData) {
        try {
            if (isCommenting) {
                return;
            }
            isCommenting = true;
            // The current session's sessionId is sent as the user id and is stamped onto the
            // returned data below. A null session throws and is caught, and the catch resets
            // isCommenting.
            String userId = AccountApiImpl.getInstance().getCurSession().sessionId;
            PushCommentBean pushCommentBean = new PushCommentBean();
            // imgs is set only when an upload has produced a non-empty URL.
            if (imgUrl != null && imgUrl.length() > 0) {
                List<String> urList = new ArrayList<>();
                urList.add(imgUrl);
                pushCommentBean.imgs = urList;
            }
            pushCommentBean.content = content;
            pushCommentBean.userId = userId;
            pushCommentBean.relateId = UpData.aid;
            // Reply-target fields are filled only when both replyUid and targetId are non-empty,
            // and sourceId falls back to targetId. For example, an empty sourceId with targetId
            // "t1" gives sourceId "t1". Otherwise only relateId identifies what the comment
            // belongs to.
            if (UpData.replyUid != null && UpData.replyUid.length() > 0 && UpData.targetId.length() > 0) {
                if (!StringUtils.isEmpty(UpData.sourceId)) {
                    pushCommentBean.sourceId = UpData.sourceId;
                } else {
                    pushCommentBean.sourceId = UpData.targetId;
                }
                pushCommentBean.targetId = UpData.targetId;
                pushCommentBean.targetUserId = UpData.replyUid;
            }
            // The context must also be a LifecycleOwner for this cast; the callers pass their
            // Activity here.
            ApiManager.getInstance().commentNewArticle((LifecycleOwner) context, UpData.type, pushCommentBean, new ResultDataCallback<ApiResponse<PublishCMBean.DataDTO>>() {
                @Override
                public void callback(ApiResponse<PublishCMBean.DataDTO> entryApiResponse) {
                    try {
                        // Reset before the response is resolved, so both success and failure allow
                        // a new send.
                        isCommenting = false;
                        // On success, the returned data is filled with the local user id, nickname
                        // and content before the caller is notified. The dialog then closes and an
                        // analytics event with publish_state 1 is sent.
                        ApiResponseResolver.INSTANCE.whenSuccess(entryApiResponse, new Function1<ApiResponse.Success<PublishCMBean.DataDTO>, Unit>() {
                            @Override
                            public Unit invoke(ApiResponse.Success<PublishCMBean.DataDTO> success) {
                                ApiManager.getInstance().signTaskReported(null, "COMMENT");
                                success.getData().userId = userId;
                                success.getData().authorName = LoginManager.getInstance().getNickName();
                                success.getData().content = content;
                                inputCommentListener.onCommitComment(success);
                                dialogDismiss();
                                // Analytics errors are swallowed so reporting cannot disturb the
                                // publish flow.
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("game_name", UpData.gameName);
                                    jsonObject.put("game_id", UpData.aid);
                                    jsonObject.put("publish_state", 1);
                                    GrowUtils.INSTANCE.reportEvent("detailspage_publish_button_click_count", jsonObject);
                                } catch (Exception e) {
                                }
                                return null;
                            }
                        });
                        // On failure, the server message is shown as a toast and publish_state 2
                        // is reported; the dialog stays open.
                        ApiResponseResolver.INSTANCE.whenFailure(entryApiResponse, new Function2<Integer, String, Unit>() {
                            @Override
                            public Unit invoke(Integer integer, String s) {
                                ToastUtils.showToastLongGravity(s);
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("game_name", UpData.gameName);
                                    jsonObject.put("game_id", UpData.aid);
                                    jsonObject.put("publish_state", 2);
                                    GrowUtils.INSTANCE.reportEvent("detailspage_publish_button_click_count", jsonObject);
                                } catch (Exception e) {
                                }
                                return null;
                            }
                        });
                        // Runs after either branch, so the loading indicator shown by the send
                        // button is always cleared.
                        LoadingUtils.dismissLoading();
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });
        } catch (Throwable e) {
            isCommenting = false;
            MethodExceptionHandler.handleException(e);
        }
    }


    /**
     * Dismisses and forgets the dialog only if one exists, and always clears any loading
     * indicator. Nulling the field also makes the pending delayed tasks skip their work.
     */
    public void dialogDismiss() {
        try {
            if (isDialogShowing()) {
                dialog.dismiss();
                dialog = null;
            }
            LoadingUtils.dismissLoading();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }


    public static class InputCommentListener {
        public void onCommitComment(ApiResponse<PublishCMBean.DataDTO> cm) {

        }
    }


    /**
     * True whenever a dialog object is held, so it reflects only dismissals made through
     * dialogDismiss.
     */
    public boolean isDialogShowing() {
        return dialog != null;
    }

    /**
     * Treats the keyboard as open when the visible frame ends more than a third of the decor
     * height above the bottom, using integer division. For example, height 2400 and rect.bottom
     * 1500 give 900 > 800, so true; rect.bottom 2300 gives 100, so false.
     */
    public boolean isSoftShowing(Window window) {
        int screenHeight = window.getDecorView().getHeight();
        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        return screenHeight - rect.bottom > screenHeight / 3;
    }

    /**
     * Closes any open dialog when the observed owner is destroyed, then unregisters so the owner
     * keeps no reference to this object.
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        try {
            DefaultLifecycleObserver.super.onDestroy(owner);
            dialogDismiss();
            owner.getLifecycle().removeObserver(this);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }

    }


    /**
     * 设置照片
     *
     * @param file
     * @param show_image
     */
    private Dialog setImg(final String file, ImageView show_image, View img_button) {
        // Starts the upload and shows the local file as a preview at once. imgUrl is set later,
        // only by the upload callback. The returned dialog is not used by the caller.
        AccountApiImpl.getInstance().onArticleImageUpload((file), "9999",
                null, new ReplyDialog.UserUploadImageListener(show_image, img_button));
        if (img_button != null) {
            img_button.setVisibility(View.VISIBLE);
        }
        if (show_image != null) {
            GlideUtils.defaultShowImage(file, show_image);
        }
        return dialog;
    }

    /**
     * Holds the preview views weakly so that a pending upload does not keep them alive.
     */
    private static class UserUploadImageListener implements UploadImageListener {
        private final WeakReference<ImageView> show_image;
        private final WeakReference<View> img_button;

        public UserUploadImageListener(ImageView show, View view) {
            this.show_image = new WeakReference<>(show);
            this.img_button = new WeakReference<>(view);
        }

        @Override
        public void callBack(int i, String s) {
            try {
                // A result code of 1 means success, with s as the uploaded URL. The URL is kept
                // only while the preview button is still visible, so an image deleted before the
                // upload finished stays detached.
                if (i == 1) {
                    //success
                    View button = img_button.get();
                    if (button != null && button.getVisibility() == View.VISIBLE) {
                        imgUrl = s;
                    }
                } else {
                    //fail
                    if (img_button.get() != null) {
                        img_button.get().setVisibility(View.GONE);
                    }
                    if (show_image.get() != null) {
                        show_image.get().setImageResource(0);
                    }
                    ToastUtils.showToastLongGravity(s);
                }
            } catch (Throwable e) {
                MethodExceptionHandler.handleException(e);
            }
        }
    }
}
