/*
 * Binds each reply of a post into a commend_item row: avatar, author name, reply text, time with
 * an optional IP suffix, and thumb-up count and icon. The pid set through setPid decides whether a
 * row's text gets a "回复@name: " prefix. Tapping the thumb-up area, once logged in, flips the state
 * and count at once. It then sends the request through PostDetailsActivity.getCommendGoodResult
 * and reverses the change if the response is a failure. Every step reports any Throwable to
 * MethodExceptionHandler instead of letting it escape.
 */
package com.ld.phonestore.adapter.community;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.commonlib.utils.GlideUtils;
import com.ld.game.utils.StringUtils;
import com.ld.phonestore.R;
import com.ld.phonestore.activity.PostDetailsActivity;
import com.ld.phonestore.base.utils.ToastUtils;
import com.ld.phonestore.login.LoginManager;
import com.ld.phonestore.network.ApiResponseResolver;
import com.ld.phonestore.network.api.ResultDataCallback;
import com.ld.phonestore.network.entry.ApiResponse;
import com.ld.phonestore.network.entry.PostCommendBean;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.phonestore.utils.Utils;
import com.ld.sdk.account.AccountApiImpl;

import jp.wasabeef.richeditor.RichUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class PostCommendAdapter extends BaseQuickAdapter {
    /**
     * Compared with each reply's pid while binding; it stays 0 until setPid is called, so call
     * setPid before the list is shown.
     */
    private int pid;

    public PostCommendAdapter() {
        super(R.layout.commend_item);
    }

    public void setPid(int pid) {
        try {
            this.pid = pid;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Does nothing for a null reply; the untyped adapter reaches this through the Object overload
     * below.
     */
    protected void convert(@NonNull BaseViewHolder baseViewHolder, PostCommendBean.Commend commend) {
        try {
            if (commend != null) {
                GlideUtils.displayImageHasDefaultHeader(commend.portrait, (ImageView) baseViewHolder.getView(R.id.header_image));
                // Example: replyUname "Tom" and content "hi" give "回复@Tom: hi".
                String text = "回复@" + commend.replyUname + ": " + RichUtils.getText(commend.content);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
                // The span runs from index 2 (the "@") to replyUname.length() + 3, so for "Tom" it
                // covers indices 2 to 6, which is "@Tom".
                if (!StringUtils.isEmpty(commend.replyUname) && text.length() > 8) {
                    // Grey out the "@name" part of the reply prefix
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.C999999)), 2, commend.replyUname.length() + 3, 33);
                }
                TextView textView = (TextView) baseViewHolder.getView(R.id.content_tv);
                // A reply whose pid equals the adapter's pid shows only its content, with no reply
                // prefix.
                if (this.pid == commend.pid) {
                    textView.setText(RichUtils.getText(commend.content));
                } else {
                    textView.setText(spannableStringBuilder);
                }
                // The comment-count label is always cleared, and the like label shows the current
                // thumbupNum.
                baseViewHolder.setText(R.id.name_tv, commend.authorUname).setText(R.id.commends_tv, "").setText(R.id.good_tv, "" + commend.thumbupNum);
                String time;
                // Utils.getTime on the elapsed milliseconds can return null; the raw ctime string
                // is formatted instead in that case.
                if (Utils.getTime(System.currentTimeMillis() - Utils.getLongTime(commend.ctime)) != null) {
                    time = Utils.getTime(System.currentTimeMillis() - Utils.getLongTime(commend.ctime));
                } else {
                    time = Utils.getTime(commend.ctime);
                }
                // The IP is appended after " · " only when present, e.g. "3分钟前 · Beijing".
                if (!StringUtils.isEmpty(commend.userIp)) {
                    time = time + " · " + commend.userIp;
                }
                baseViewHolder.setText(R.id.time_tv, time);
                final TextView goodTextView = (TextView) baseViewHolder.getView(R.id.good_tv);
                // Icons and colours are set on every bind because recycled rows keep whatever a
                // previous reply left. isThumbup 0 gives the grey look; any other value gives the
                // highlighted one.
                baseViewHolder.setImageResource(R.id.commend, R.drawable.commend);
                if (commend.isThumbup == 0) {
                    baseViewHolder.setImageResource(R.id.good_image, R.drawable.good);
                    goodTextView.setTextColor(Color.parseColor("#999999"));
                } else {
                    baseViewHolder.setImageResource(R.id.good_image, R.drawable.good_select);
                    goodTextView.setTextColor(Color.parseColor("#3CCFFD"));
                }
                // Final copies let the click listener and the network callback reach this row's
                // bean and views.
                final PostCommendBean.Commend commend2 = commend;
                final BaseViewHolder baseViewHolder2 = baseViewHolder;
                baseViewHolder.getView(R.id.good_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        try {
                            // A tap while logged out only opens the phone login page and changes
                            // nothing.
                            if (!AccountApiImpl.getInstance().isLogin()) {
                                LoginManager.getInstance().jumpPhoneLoginPage(getContext());
                                return;
                            }
                            // One-element arrays act as mutable holders inside the listener.
                            // counted starts true only when isThumbup is exactly 1, and newThumbup
                            // is 1 only when isThumbup is 0.
                            final int[] newThumbup = new int[1];
                            boolean thumbedUp = true;
                            final boolean[] counted = new boolean[1];
                            if (commend2.isThumbup != 1) {
                                thumbedUp = false;
                            }
                            counted[0] = thumbedUp;
                            if (commend2.isThumbup == 0) {
                                newThumbup[0] = 1;
                            } else {
                                newThumbup[0] = 0;
                            }
                            // Example: isThumbup 0 with 5 likes becomes 1 with 6 and highlighted;
                            // isThumbup 1 with 6 becomes 0 with 5 and grey.
                            if (newThumbup[0] == 1) {
                                if (!counted[0]) {
                                    commend2.thumbupNum = commend2.thumbupNum + 1;
                                    counted[0] = true;
                                }
                                baseViewHolder2.setImageResource(R.id.good_image, R.drawable.good_select);
                                goodTextView.setTextColor(Color.parseColor("#3CCFFD"));
                            } else {
                                if (counted[0]) {
                                    commend2.thumbupNum = commend2.thumbupNum - 1;
                                    counted[0] = false;
                                }
                                baseViewHolder2.setImageResource(R.id.good_image, R.drawable.good);
                                goodTextView.setTextColor(Color.parseColor("#999999"));
                            }
                            goodTextView.setText("" + commend2.thumbupNum);
                            // The new state is stored before the request, so the failure handler
                            // below reverses from the optimistic value.
                            commend2.isThumbup = newThumbup[0];
                            // Disabling the view blocks repeat taps until the server answers.
                            view.setEnabled(false);
                            PostDetailsActivity.getCommendGoodResult(getContext(), commend2.id, newThumbup[0], new ResultDataCallback<ApiResponse<String>>() {
                                @Override
                                @SuppressLint("SetTextI18n")
                                public void callback(ApiResponse<String> apiResponse) {
                                    try {
                                        // The view is re-enabled whatever the result.
                                        view.setEnabled(true);
                                        // On failure, revert the optimistic thumb-up change
                                        ApiResponseResolver.INSTANCE.whenFailure(apiResponse, new Function2<Integer, String, Unit>() {
                                            @Override
                                            public Unit invoke(Integer code, String message) {
                                                ToastUtils.showToastLongGravity(message);
                                                // state is the opposite of the stored optimistic
                                                // isThumbup. Example: an optimistic 1 with 6 likes
                                                // fails, becoming 0 with 5 and grey.
                                                int state = 0;
                                                if (commend2.isThumbup == 0) {
                                                    state = 1;
                                                }
                                                if (state == 0) {
                                                    commend2.thumbupNum = commend2.thumbupNum - 1;
                                                    baseViewHolder2.setImageResource(R.id.good_image, R.drawable.good);
                                                    goodTextView.setTextColor(Color.parseColor("#999999"));
                                                } else {
                                                    commend2.thumbupNum = commend2.thumbupNum + 1;
                                                    baseViewHolder2.setImageResource(R.id.good_image, R.drawable.good_select);
                                                    goodTextView.setTextColor(Color.parseColor("#3CCFFD"));
                                                }
                                                commend2.isThumbup = state;
                                                // Rebinds every row from the beans, so the reverted
                                                // count and icon also show in rows bound elsewhere.
                                                notifyDataSetChanged();
                                                goodTextView.setText("" + commend2.thumbupNum);
                                                return null;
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
                });
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Casts the item to a reply; an item of another type throws ClassCastException, which goes to
     * the handler.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Object obj) {
        try {
            convert(baseViewHolder, (PostCommendBean.Commend) obj);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
