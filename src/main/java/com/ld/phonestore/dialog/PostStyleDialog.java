/*
 * Builds and shows the post dialogs: a save prompt, a delete confirmation, an emulator sync hint,
 * a bottom sheet of share, edit, delete and report actions, a report form that submits to the
 * server, and a generic confirm/cancel box. Each builder inflates its layout into a new Dialog,
 * stores it in mDialog, wires the buttons, shows it and returns this for chaining. All builders
 * share mOnClickListener, which is read at click time, so it may be set before or after building,
 * and callers tell buttons apart by view id. setCancelListener and setCanceledOnTouchOutside act
 * on whatever mDialog holds at the moment, so they work only after a builder and before dismissal.
 */
package com.ld.phonestore.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.ld.game.utils.StringUtils;
import com.ld.phonestore.R;
import com.ld.phonestore.base.MyApplication;
import com.ld.phonestore.base.utils.ScreenUtil;
import com.ld.phonestore.base.utils.ToastUtils;
import com.ld.phonestore.login.BaseApplication;
import com.ld.phonestore.login.LoginManager;
import com.ld.phonestore.network.ApiManager;
import com.ld.phonestore.network.ApiResponseResolver;
import com.ld.phonestore.network.api.ResultDataCallback;
import com.ld.phonestore.network.entry.ApiResponse;
import com.ld.phonestore.network.entry.PostDetailContentBean;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.sdk.account.AccountApiImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class PostStyleDialog {
    /**
     * Each builder overwrites this without dismissing the dialog it held, so an earlier dialog
     * that is still showing can no longer be closed through dialogDismiss. dialogDismiss sets it
     * back to null.
     */
    private Dialog mDialog;
    private Context mContext;
    /**
     * One callback for every button of every builder. It receives the tapped View, so the caller
     * branches on its id.
     */
    private View.OnClickListener mOnClickListener;

    public PostStyleDialog(@NonNull Context context) {
        mContext = context;
    }

    private void dialogShow() {
        try {
            // Does nothing when the dialog is already visible. Any exception from show(), for
            // example when the host window is gone, goes to the shared handler instead of
            // crashing.
            if (mContext != null && mDialog != null && mDialog.isShowing() == false) {
                mDialog.show();
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 帖子是否保存
     */
    public PostStyleDialog PostIsSaveDialogBuilder() {
        // The post_save_dialog layout is also used by sureDialog, which fills it with custom
        // texts.
        mDialog = new Dialog(mContext, R.style.sureDialog);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.post_save_dialog, null);
        mDialog.setContentView(contentView);

        View cancel_tv = contentView.findViewById(R.id.cancel_tv);
        // Neither button here closes the dialog. The listener decides, and it must call
        // dialogDismiss itself to close the prompt.
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(view);
                    }
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);

                }
            }
        });

        View sure_tv = contentView.findViewById(R.id.sure_tv);
        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(view);
                    }
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);

                }
            }
        });
        dialogShow();
        return this;
    }

    /**
     * 删除确认弹窗
     */
    public PostStyleDialog deletePopWindowBuilder(int state) {
        // The state argument picks the wording: 1 swaps in the draft texts below, and any other
        // value keeps the title and message from post_delete_dialog.
        mDialog = new Dialog(mContext, R.style.sureDialog);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.post_delete_dialog, null);
        mDialog.setContentView(contentView);

        View cancel_image = contentView.findViewById(R.id.cancel_image);
        // The close icon only dismisses. It does not notify mOnClickListener, so the caller gets
        // no event for it.
        cancel_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialogDismiss();
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);

                }
            }
        });

        View cancel_tv = contentView.findViewById(R.id.cancel_tv);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The listener runs before dismissal, so mDialog still points at this dialog.
                    // If the listener builds another dialog on this same instance, the dismiss
                    // that follows closes that new dialog instead.
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(view);
                    }
                    dialogDismiss();
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);

                }
            }
        });

        View sure_tv = contentView.findViewById(R.id.sure_tv);
        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(view);
                    }
                    dialogDismiss();
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);

                }
            }
        });

        // state 1: deleting a draft
        if (state == 1) {
            TextView title_tv = contentView.findViewById(R.id.title_tv);
            // Example: deletePopWindowBuilder(1) shows the title 提示 with the message 确认删除该草稿吗？ in
            // place of the layout defaults.
            title_tv.setText("提示");
            TextView content_tv = contentView.findViewById(R.id.content_tv);
            content_tv.setText("确认删除该草稿吗？");
        }

        dialogShow();
        return this;
    }

    /**
     * 关闭弹窗
     */
    public void dialogDismiss() {
        try {
            // Only a showing dialog is dismissed and cleared, so a built but hidden dialog keeps
            // its reference. The null makes a second call harmless and turns setCancelListener and
            // setCanceledOnTouchOutside into no-ops until the next builder runs.
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
                mDialog = null;
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 模拟器同步提示框
     */
    public PostStyleDialog emulatorSyncHintDialog() {
        // Uses the PostReportDialog style, like the action sheets and the report form, rather than
        // sureDialog.
        mDialog = new Dialog(mContext, R.style.PostReportDialog);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.post_emulator_hint_dialog, null);
        mDialog.setContentView(contentView);
        // Width is the screen width minus 56dp, converted to pixels by ScreenUtil.dip2px, and the
        // height wraps the content. For example, a 1080px screen where 56dp is 168px gives a
        // window 912px wide.
        mDialog.getWindow().setLayout(ScreenUtil.getScreenWidth(MyApplication.getContext()) - ScreenUtil.dip2px(BaseApplication.mMyApplication, 56.0F), WindowManager.LayoutParams.WRAP_CONTENT);

        TextView known_tv = contentView.findViewById(R.id.known_tv);


        View cancel_image = contentView.findViewById(R.id.cancel_image);
        cancel_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialogDismiss();
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);

                }
            }
        });

        // The acknowledge button notifies the listener and then closes. The close icon above
        // closes without notifying.
        known_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(view);
                    }
                    dialogDismiss();
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);
                }
            }
        });
        dialogShow();
        return this;
    }

    /**
     * 显示更多
     */
    public PostStyleDialog postMoreDialogBuilder(boolean isShow) {
        // A full-width sheet anchored to the bottom edge, using post_report_dialog. Unlike
        // reportDialogBuilder, this sheet always hides the report row.
        mDialog = new Dialog(mContext, R.style.PostReportDialog);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.post_report_dialog, null);
        mDialog.setContentView(contentView);
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);


        View share_ll = contentView.findViewById(R.id.share_ll);
        share_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(view);
                    }
                    dialogDismiss();
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);
                }
            }
        });

        View cancel_tv = contentView.findViewById(R.id.cancel_tv);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialogDismiss();
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);
                }
            }
        });
        View revise_ll = contentView.findViewById(R.id.revise_ll);
        View delete_ll = contentView.findViewById(R.id.delete_ll);
        // The edit and delete rows appear only when the caller passes isShow and the account is
        // logged in; otherwise both are GONE. For example, isShow=true while logged out hides
        // both.
        if (isShow && AccountApiImpl.getInstance().isLogin()) {
            revise_ll.setVisibility(View.VISIBLE);
            delete_ll.setVisibility(View.VISIBLE);
        } else {
            revise_ll.setVisibility(View.GONE);
            delete_ll.setVisibility(View.GONE);
        }
        // The report row is hidden whatever isShow is, so the click handler attached to it further
        // down cannot fire while it stays GONE.
        contentView.findViewById(R.id.report_ll).setVisibility(View.GONE);
        // Edit and delete notify first and dismiss after. Their listeners are set even when the
        // rows are hidden.
        revise_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(view);
                    }
                    dialogDismiss();
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);

                }
            }
        });

        delete_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(view);
                    }
                    dialogDismiss();
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);

                }
            }
        });


        contentView.findViewById(R.id.report_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Dismisses before notifying, so mDialog is already null while the listener
                    // runs. A new dialog that the listener builds on this instance therefore stays
                    // open.
                    dialogDismiss();
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(view);
                    }
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);

                }
            }
        });

        dialogShow();
        return this;
    }

    /**
     * 显示举报
     */
    public PostStyleDialog reportDialogBuilder(boolean isShow) {
        // The same bottom sheet and layout as postMoreDialogBuilder, except that the report row
        // stays visible unless edit and delete are shown.
        mDialog = new Dialog(mContext, R.style.PostReportDialog);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.post_report_dialog, null);
        mDialog.setContentView(contentView);
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);


        View share_ll = contentView.findViewById(R.id.share_ll);
        share_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(view);
                    }
                    dialogDismiss();
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);
                }
            }
        });

        View cancel_tv = contentView.findViewById(R.id.cancel_tv);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialogDismiss();
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);
                }
            }
        });

        contentView.findViewById(R.id.report_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Closes first and then notifies, so the listener may open the report form on
                    // this same instance without it being dismissed.
                    dialogDismiss();
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(view);
                    }
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);

                }
            }
        });


        // Owner view: when isShow is true and the account is logged in, edit and delete are shown
        // and report is hidden. Otherwise report stays and edit and delete are hidden. Share and
        // cancel appear in both cases.
        if (isShow && AccountApiImpl.getInstance().isLogin()) {
            contentView.findViewById(R.id.revise_ll).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.delete_ll).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.report_ll).setVisibility(View.GONE);

            // Here edit and delete dismiss before notifying, the reverse of postMoreDialogBuilder,
            // and they get listeners only in this branch.
            contentView.findViewById(R.id.revise_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        dialogDismiss();
                        if (mOnClickListener != null) {
                            mOnClickListener.onClick(view);
                        }
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);

                    }
                }
            });

            contentView.findViewById(R.id.delete_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        dialogDismiss();
                        if (mOnClickListener != null) {
                            mOnClickListener.onClick(view);
                        }
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);

                    }
                }
            });
        } else {

            contentView.findViewById(R.id.revise_ll).setVisibility(View.GONE);
            contentView.findViewById(R.id.delete_ll).setVisibility(View.GONE);
        }

        dialogShow();
        return this;
    }

    /**
     * 举报弹窗
     */
    public PostStyleDialog reportPopWindowBuilder(PostDetailContentBean post) {
        // A free-text report form for one post. post must be non-null, because its id is read when
        // the form is submitted.
        mDialog = new Dialog(mContext, R.style.PostReportDialog);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.report_popwindow_dialog, null);
        mDialog.setContentView(contentView);

        View cancel_image = contentView.findViewById(R.id.cancel_image);
        cancel_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialogDismiss();
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);

                }
            }
        });

        EditText content_edit = contentView.findViewById(R.id.content_edit);
        Button submit_btn = contentView.findViewById(R.id.submit_btn);
        // A tap on the root view itself closes the form. A tap on a child view that handles its
        // own clicks does not.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialogDismiss();
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);

                }
            }
        });
        content_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    // Reads the field rather than charSequence. Any non-empty text, even a single
                    // space, enables submit, and clearing the field disables it again. The
                    // button's state before the first edit comes from the layout.
                    String conText = content_edit.getText().toString();
                    if (!conText.equals("") && conText.length() > 0) {
                        submit_btn.setEnabled(true);
                    } else {
                        submit_btn.setEnabled(false);
                    }
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // When logged out, this opens the phone login page and leaves the form open
                    // with its text kept.
                    if (AccountApiImpl.getInstance().isLogin()) {
                        // mContext must implement LifecycleOwner. Otherwise the cast throws, the
                        // outer handler catches it, and no request is sent.
                        ApiManager.getInstance().reportPost((LifecycleOwner) mContext, content_edit.getText().toString(), post.id, new ResultDataCallback<ApiResponse>() {
                            @Override
                            public void callback(ApiResponse apiResponse) {
                                try {
                                    // A success shows a toast that the report was received, and a
                                    // failure shows the server's message. ApiResponseResolver
                                    // decides which of the two blocks runs.
                                    ApiResponseResolver.INSTANCE.whenSuccess(apiResponse, new Function1<ApiResponse.Success, Unit>() {

                                        @Override
                                        public Unit invoke(ApiResponse.Success success) {
                                            ToastUtils.showToastLongGravity("已收到你的举报,我们将尽快排查");
                                            return null;
                                        }
                                    });
                                    ApiResponseResolver.INSTANCE.whenFailure(apiResponse, new Function2<Integer, String, Unit>() {

                                        @Override
                                        public Unit invoke(Integer code, String msg) {
                                            ToastUtils.showToastLongGravity(msg);
                                            return null;
                                        }

                                    });
                                    // Closes the form after either outcome, once the toast has
                                    // been requested.
                                    dialogDismiss();

                                } catch (Throwable e) {
                                    MethodExceptionHandler.handleException(e);
                                }
                            }
                        });
                    } else {
                        LoginManager.getInstance().jumpPhoneLoginPage(mContext);
                    }
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);
                }
            }
        });


        dialogShow();
        return this;
    }

    /**
     * 设置取消监听
     */
    public void setCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        try {
            // Ignored when no dialog has been built or it was dismissed, so call this after a
            // builder. It applies only to the current Dialog, and a later builder's new Dialog
            // does not inherit it.
            if (mContext != null && mDialog != null && onCancelListener != null) {
                mDialog.setOnCancelListener(onCancelListener);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }

    }

    public void setCanceledOnTouchOutside(boolean isOk) {
        try {
            // Same scope as setCancelListener: only the current mDialog is affected, and the call
            // is ignored after dismissal.
            if (mDialog != null) {
                mDialog.setCanceledOnTouchOutside(isOk);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }

    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        try {
            // Can be set after a builder, because every handler reads the field at click time.
            // Replacing it changes what all open buttons call.
            mOnClickListener = onClickListener;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }

    }

    /**
     * 公共的确认 取消弹窗
     */
    public PostStyleDialog sureDialog(String title, String content, String cancel, String yes) {
        // Generic confirm box on the post_save_dialog layout. Any title, content, cancel or yes
        // argument that StringUtils.isEmpty rejects keeps the layout's default text for that slot.
        mDialog = new Dialog(mContext, R.style.sureDialog);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.post_save_dialog, null);
        mDialog.setContentView(contentView);
        TextView title_tv = contentView.findViewById(R.id.title_tv);
        TextView content_tv = contentView.findViewById(R.id.content_tv);
        if (!StringUtils.isEmpty(title)) {
            title_tv.setText(title);
        }
        if (!StringUtils.isEmpty(content)) {
            content_tv.setText(content);
        }
        TextView cancel_tv = contentView.findViewById(R.id.cancel_tv);
        if (!StringUtils.isEmpty(cancel)) {
            cancel_tv.setText(cancel);
        }
        // Cancel notifies the listener and then closes the dialog.
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(view);
                    }
                    dialogDismiss();
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);

                }
            }
        });

        TextView sure_tv = contentView.findViewById(R.id.sure_tv);
        if (!StringUtils.isEmpty(yes)) {
            sure_tv.setText(yes);
        }
        // Confirm only notifies and leaves the dialog open. The listener must call dialogDismiss
        // to close it.
        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(view);
                    }
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);

                }
            }
        });

        dialogShow();
        return this;
    }

}
