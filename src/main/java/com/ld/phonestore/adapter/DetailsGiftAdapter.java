/*
 * Binds a game's gift packs into rows whose button either claims a pack or copies an already
 * received code. Tapping an unclaimed pack checks login and, for platforms other than 101, a
 * real-name card id on the session, then calls receiveGift. A result code of 3 leads to
 * verifyPhone, which sends an SMS code and opens a VerifyCodeDialog; the code entered there
 * repeats the claim. A successful claim stores the pack through addReceivePackage and calls
 * notifyDataSetChanged, so the rebind turns the button into a copy button. Claim results are
 * reported through gio, and the dialog is kept in a field that the SMS and claim callbacks share.
 */
package com.ld.phonestore.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.commonlib.utils.CopyUtils;
import com.ld.commonlib.utils.StringUtils;
import com.ld.game.entry.GameInfoBean;
import com.ld.phonestore.R;
import com.ld.phonestore.base.utils.ToastUtils;
import com.ld.phonestore.login.LoginManager;
import com.ld.phonestore.login.dialog.VerifyCodeDialog;
import com.ld.phonestore.login.fragment.VerifyRealNameFragment;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.phonestore.utils.GrowUtils;
import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.api.result.PackageResultInfo;
import com.ld.sdk.account.entry.VerifyCodeType;
import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.account.listener.ReceiveGiftCallback;
import com.ld.sdk.account.listener.VerifyCodeCallback;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class DetailsGiftAdapter extends BaseQuickAdapter {
    /**
     * Zero shows each row's divider line; any other value hides it, and a positive value also
     * limits the row count in getItemCount.
     */
    private int mMaxSize;
    /**
     * Holds only the most recently opened verify-code dialog; the SMS callback and the code-entry
     * callback both read this field rather than a local.
     */
    private VerifyCodeDialog mVerifyCodeDialog;
    /**
     * When true, the gift content text is forced onto one line that ends in an ellipsis.
     */
    private boolean mIsLimit;

    public DetailsGiftAdapter(List<GameInfoBean.PackageInfosBean> datas, int maxSize, Boolean isLimit) {
        super(R.layout.gift_detail_item, datas);
        this.mMaxSize = maxSize;
        this.mIsLimit = isLimit;
    }


    /**
     * The adapter is used raw, so this override casts each item to PackageInfosBean and forwards
     * it to the typed convert; an item of the wrong type goes to MethodExceptionHandler instead of
     * crashing the list.
     */
    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, Object o) {
        try {
            convert(baseViewHolder, (GameInfoBean.PackageInfosBean) o);
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    @Override
    public int getItemCount() {
        if (mMaxSize > 0) {
            return Math.min(getData().size(), 3);
        } else {
            return getData().size();
        }
    }

    protected void convert(@NotNull BaseViewHolder baseViewHolder, GameInfoBean.PackageInfosBean gameInfoBean) {
        try {
            // The divider appears only in the unlimited form of the list, where mMaxSize is 0.
            baseViewHolder.getView(R.id.line).setVisibility(mMaxSize == 0 ?
                    View.VISIBLE : View.GONE);
            baseViewHolder.setText(R.id.title_text, gameInfoBean.package_name);
            baseViewHolder.setText(R.id.content_text, gameInfoBean.package_content);
            Button button = baseViewHolder.getView(R.id.download_button);
            // The label is both display and state: the click handler below compares it to choose
            // between claiming and copying, so the strings here and there must match exactly.
            if (AccountApiImpl.getInstance().isReceivePackage(gameInfoBean.id)) {
                button.setText("复制");
            } else {
                button.setText("领取");
            }

            // There is no else branch, so when mIsLimit is false the content TextView keeps
            // whatever the layout sets.
            if (mIsLimit) {
                TextView textView = baseViewHolder.getView(R.id.content_text);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setSingleLine(true);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (button.getText().toString().equals("领取")) {
                            if (AccountApiImpl.getInstance().isLogin()) {
                                // Packs on platform 101 skip the real-name check. Every other
                                // platform needs a session with a non-empty cardId; otherwise the
                                // user is sent to real-name verification and no claim request is
                                // made.
                                if (gameInfoBean.platform != 101) {
                                    Session session = AccountApiImpl.getInstance().getCurSession();
                                    if (session == null || StringUtils.isEmpty(session.cardId)) {
                                        VerifyRealNameFragment.jumpVerifyRealNameFragment(getContext());
                                        ToastUtils.showToastShortGravity("请实名后再进行领取");
                                        return;
                                    }
                                    receiveGift(gameInfoBean);
                                }else {
                                    receiveGift(gameInfoBean);
                                }
                            } else {
                                // getContext() must be an Activity here; if it is not, the cast
                                // throws, the catch passes the error to MethodExceptionHandler,
                                // and no login page opens.
                                LoginManager.getInstance().jumpPhoneLoginPage((Activity) getContext());
                                gio(gameInfoBean, false, "unLogin");
                            }
                        } else {
                            // The stored code is looked up by the pack id as a string, for example
                            // id 57 becomes "57".
                            String code = AccountApiImpl.getInstance().querGiftCode(gameInfoBean.id + "");
                            CopyUtils.copyGift(getContext(), code);
                        }

                    } catch (Throwable throwable) {
                        MethodExceptionHandler.handleException(throwable);
                    }
                }
            });

        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }

    }

    private void receiveGift(GameInfoBean.PackageInfosBean item) {
        try {
            // The first attempt passes an empty verify code. Only when the server answers 3 is a
            // code collected, and the same call is then repeated inside verifyPhone.
            AccountApiImpl.getInstance().receiveGift(item.id + "", item.gameid + "", "", new ReceiveGiftCallback() {
                @Override
                public void callback(int code, String message, String packageCode) {
                    try {
                        switch (code) {
                            case 200:
                                ToastUtils.showToastLongGravity(message);
                                addReceivePackage(item, packageCode);
                                // After addReceivePackage, rebinding makes isReceivePackage true
                                // for this id, so the button label changes from the claim text to
                                // the copy text.
                                notifyDataSetChanged();
                                gio(item, true, null);
                                break;
                            case 3:
                                verifyPhone(item);
                                break;
                            default:
                                ToastUtils.showToastLongGravity(message);
                                gio(item, false, message);
                                break;
                        }
                    } catch (Throwable throwable) {
                        MethodExceptionHandler.handleException(throwable);
                    }
                }
            });
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    private void addReceivePackage(GameInfoBean.PackageInfosBean item, String packageCode) {
        try {
            PackageResultInfo.DataBean.ReceivedlistBean listBean = new PackageResultInfo.DataBean.ReceivedlistBean();
            listBean.packageSltUrl = item.package_slt_url;
            listBean.packageCode = packageCode;
            listBean.packageName = item.package_name;
            listBean.id = item.id;
            listBean.packageDesc = item.package_desc;
            // Stores id, name, code and description in AccountApiImpl; the bind step reads the
            // received state back through isReceivePackage.
            AccountApiImpl.getInstance().addReceivePackage(item.id, item.package_name, packageCode, item.package_desc);
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    private void verifyPhone(GameInfoBean.PackageInfosBean item) {
        try {
            Session suserInfo = AccountApiImpl.getInstance().getCurSession();
            if (suserInfo != null) {
                // A session without a mobile number gets a toast, a jump to LoginManager page 22
                // and a failure report, and no SMS is sent.
                if (suserInfo.mobile == null || suserInfo.mobile.equals("")) {
                    ToastUtils.showToastLongGravity("该礼包需要绑定手机");
                    LoginManager.getInstance().jumpPage((Activity) getContext(), 22);
                    gio(item, false, "该礼包需要绑定手机");
                } else {
                    // The SMS request starts before the dialog is built, so its callback may find
                    // mVerifyCodeDialog still null or holding an earlier dialog; sendSms guards
                    // against that.
                    sendSms(suserInfo.mobile);
                    mVerifyCodeDialog = new VerifyCodeDialog(getContext(), suserInfo.mobile, 4, new VerifyCodeDialog.VerifyCodeCallback() {
                        @Override
                        public void onCallback(String code) {
                            try {
                                AccountApiImpl.getInstance().receiveGift(item.id + "", item.gameid + "", code, new ReceiveGiftCallback() {
                                    @Override
                                    public void callback(int code, String message, String packageCode) {
                                        try {
                                            // 200 stores the pack, refreshes the rows and closes
                                            // the dialog; 4 keeps the dialog open through
                                            // verifyError; -2 shows a toast and closes it; any
                                            // other code shows a toast and leaves the dialog open.
                                            if (code == 200) {
                                                addReceivePackage(item, packageCode);
                                                notifyDataSetChanged();
                                                mVerifyCodeDialog.dismiss();
                                            } else if (code == 4) {
                                                mVerifyCodeDialog.verifyError();
                                            } else if (code == -2) {
                                                ToastUtils.showToastLongGravity(message);
                                                mVerifyCodeDialog.dismiss();
                                            } else {
                                                ToastUtils.showToastLongGravity(message);
                                            }
                                            // Each response to an entered code is reported:
                                            // success with a null fail state, or failure with the
                                            // server message.
                                            gio(item, (code) == 200, (code == 200) ? null : message);
                                        } catch (Throwable throwable) {
                                            MethodExceptionHandler.handleException(throwable);
                                        }
                                    }
                                });
                            } catch (Throwable throwable) {
                                MethodExceptionHandler.handleException(throwable);
                            }
                        }

                        @Override
                        public void onResend() {
                            try {
                                // Resending uses the mobile number captured when the dialog
                                // opened, not a fresh read of the session.
                                sendSms(suserInfo.mobile);
                            } catch (Throwable throwable) {
                                MethodExceptionHandler.handleException(throwable);
                            }
                        }
                    });
                }

            }

        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    /**
     * Requests an SMS code of the gift-pack verify type. The callback shows any message and passes
     * the length string to the dialog only while it is showing.
     */
    private void sendSms(String mobile) {
        try {
            AccountApiImpl.getInstance().waitCode(mobile, VerifyCodeType.TYPE_RECEIVE_PACKAGE, new VerifyCodeCallback() {
                @Override
                public void callback(int code, String message, String length) {
                    try {
                        if (message != null) {
                            ToastUtils.showToastLongGravity(message);
                        }
                        if (mVerifyCodeDialog != null && mVerifyCodeDialog.isShowing()) {
                            mVerifyCodeDialog.setLength(length);
                        }
                    } catch (Throwable throwable) {
                        MethodExceptionHandler.handleException(throwable);
                    }
                }
            });
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    /**
     * Builds the analytics payload: receive_state and login_state use 1 for yes and 2 for no.
     * receive_fail_state carries a reason such as "unLogin" or the server message; a null
     * failState leaves the key out, because JSONObject.put with null removes the name.
     */
    private void gio(GameInfoBean.PackageInfosBean item, boolean isSuccess, String failState) {
        try {
            JSONObject obj = new JSONObject();
            // JSON errors are dropped here without reaching MethodExceptionHandler, so a bad field
            // only skips this report.
            try {
                obj.put("game_name", item.game_name);
                obj.put("game_id", item.gameid);
                obj.put("receive_state", isSuccess ? 1 : 2);
                obj.put("receive_fail_state", failState);
                obj.put("login_state", (AccountApiImpl.getInstance().isLogin()) ? 1 : 2);
                GrowUtils.INSTANCE.reportEvent("detailspage_giftpack_receive_click_count", obj);
            } catch (Exception ignored) {

            }
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }
}
