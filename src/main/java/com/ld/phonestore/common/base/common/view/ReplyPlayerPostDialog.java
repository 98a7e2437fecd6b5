/*
 * Shows a reply box anchored to the bottom of the screen and sends the typed text as a reply to a
 * given comment through ArticleCommentHelper. dialogBuilder creates a new Dialog on each call and
 * keeps submit enabled only while the field has text. On success the field is cleared, the dialog
 * closes, a CommentSendEvent is posted on EventBus and, for one fid value, a points collection is
 * requested. On failure only the message is shown.
 */
package com.ld.phonestore.common.base.common.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.ld.game.entry.PointsCollectionBody;
import com.ld.phonestore.R;
import com.ld.phonestore.base.utils.ToastUtils;
import com.ld.phonestore.client.artedit.ArticleCommentHelper;
import com.ld.phonestore.common.base.event.CommentSendEvent;
import com.ld.phonestore.network.ApiManager;
import com.ld.phonestore.network.entry.PostCommendBean;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

/**
 * 各个版块评论框的替换弹窗
 */

public class ReplyPlayerPostDialog {
    private Context mContext;
    /**
     * Replaced by every dialogBuilder call and set to null after a dismiss through dialogDismiss.
     */
    private Dialog mDialog;

    public ReplyPlayerPostDialog(@NonNull Context context) {
        this.mContext = context;
    }

    /**
     * Dismisses only a dialog that is showing and then drops the reference, so showing again needs
     * a new dialogBuilder call.
     */
    private void dialogDismiss() {
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
                mDialog = null;
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Shows whatever dialogBuilder last assigned to mDialog, and relies on it being set.
     */
    private void dialogShow() {
        try {
            if (mContext != null) {
                mDialog.show();
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * commend supplies the reply target's author uid and id, so it must be non-null when submit is
     * clicked; plateId and source go to the send call, and fid is checked on success.
     */
    public void dialogBuilder(int plateId, PostCommendBean.Commend replyTitle, PostCommendBean.Commend commend,
                              String reply,int source,int fid, ReplyDialog.InputCommentListener inputCommentListener) {
        try {
            mDialog = new Dialog(mContext, R.style.ReplyPlayerPostDialog);
            mDialog.setContentView(R.layout.reply_player_post_dialog);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog takes the full width with
            // its height wrapped to the content, and the next line pins it to the bottom.
            mDialog.getWindow().setLayout(-1, -2);
            mDialog.getWindow().setGravity(Gravity.BOTTOM);
            EditText editText = mDialog.findViewById(R.id.reply_ed);
            View submitButton = mDialog.findViewById(R.id.submit_btn);
            mDialog.findViewById(R.id.become_big).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            // With a null reply name, the hint defined by the layout is kept.
            if (reply != null) {
                editText.setHint("回复 " + reply);
            }
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Checks the whole field after each change: an empty field disables submit and
                    // any character enables it, so deleting the last character disables it again.
                    try {
                        String value = editText.getText().toString();
                        if (value.equals("") || value.length() <= 0) {
                            submitButton.setEnabled(false);
                        } else {
                            submitButton.setEnabled(true);
                        }
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // In order, the arguments are the plate id, the typed text, a null, the
                        // reply target built from commend's author uid and id, the success and
                        // failure callbacks, and source.
                        ArticleCommentHelper.Companion.get().sendCommend(view.getContext(),
                                plateId,
                                editText.getText().toString(),
                                null,
                                new ArticleCommentHelper.ReplyComment(commend.authorUid, commend.id),
                                new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        ToastUtils.showToastLongGravity("评论成功");
                                        // Clearing the text fires onTextChanged, which disables
                                        // submit before the dialog is dismissed and its reference
                                        // dropped.
                                        editText.setText("");
                                        dialogDismiss();
                                        // Subscribers to CommentSendEvent on the default EventBus
                                        // are notified after the dialog has closed.
                                        EventBus.getDefault().post(new CommentSendEvent());
                                        // Only fid 999 triggers the points request with this quest
                                        // code; every other fid skips it.
                                        if(fid == 999){
                                            PointsCollectionBody pointsCollectionBody = new PointsCollectionBody();
                                            pointsCollectionBody.questCode = "UNIVERSITY_COMMUNITY_DAY_REPOST_REPLY";
                                            ApiManager.getInstance().pointsCollection(pointsCollectionBody);
                                        }
                                        return null;
                                    }
                                }, new Function1<String, Unit>() {
                                    @Override
                                    public Unit invoke(String msg) {
                                        // A null message falls back to a fixed unknown-error text,
                                        // and the dialog and the typed text are left as they are.
                                        ToastUtils.showToastLongGravity(msg == null ? "未知错误":msg);
                                        return null;
                                    }
                                },source);
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });
            // The dialog is shown only after all listeners are attached.
            dialogShow();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
