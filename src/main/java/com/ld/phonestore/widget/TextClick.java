package com.ld.phonestore.widget;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.ld.phonestore.activity.FragmentContainerActivity;
import com.ld.phonestore.network.method.MethodExceptionHandler;

/**
 * A clickable part of a text (e.g. 《用户协议》) that opens FragmentContainerActivity page.
 */
public class TextClick extends ClickableSpan {
    private final Activity mActivity;
    private final int mPage;

    public TextClick(Activity activity, int page) {
        mActivity = activity;
        mPage = page;
    }

    @Override
    public void onClick(@NonNull View widget) {
        try {
            FragmentContainerActivity.jumpPage(mActivity, mPage);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(Color.parseColor("#3CCFFD"));
        ds.setUnderlineText(false);
    }
}
