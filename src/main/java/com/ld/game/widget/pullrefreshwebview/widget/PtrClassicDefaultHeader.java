package com.ld.game.widget.pullrefreshwebview.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The classic header: a state line ("下拉刷新" / "释放刷新" / "正在刷新..." / "刷新完成") and the
 * time of the last refresh, kept per key (or per object the header belongs to).
 */
public class PtrClassicDefaultHeader extends LinearLayout implements PtrUIHandler {

    private static final String SP_NAME = "ptr_classic_last_update";

    private final TextView mTitle;
    private final TextView mLastUpdate;
    private String mLastUpdateTimeKey;

    public PtrClassicDefaultHeader(Context context) {
        this(context, null);
    }

    public PtrClassicDefaultHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicDefaultHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.parseColor("#666666"));
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mLastUpdate = new TextView(context);
        mLastUpdate.setTextColor(Color.parseColor("#999999"));
        mLastUpdate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mLastUpdate.setVisibility(GONE);
        addView(mTitle);
        addView(mLastUpdate);
        mTitle.setText("下拉刷新");
    }

    public void setLastUpdateTimeKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            mLastUpdateTimeKey = key;
        }
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        if (object != null) {
            setLastUpdateTimeKey(object.getClass().getName());
        }
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private void showLastUpdate() {
        if (TextUtils.isEmpty(mLastUpdateTimeKey)) {
            mLastUpdate.setVisibility(GONE);
            return;
        }
        long last = prefs().getLong(mLastUpdateTimeKey, -1);
        if (last <= 0) {
            mLastUpdate.setVisibility(GONE);
            return;
        }
        mLastUpdate.setVisibility(VISIBLE);
        mLastUpdate.setText("上次更新: "
                + new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(last)));
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        mTitle.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mTitle.setText("下拉刷新");
        showLastUpdate();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mTitle.setText("正在刷新...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mTitle.setText("刷新完成");
        if (!TextUtils.isEmpty(mLastUpdateTimeKey)) {
            prefs().edit().putLong(mLastUpdateTimeKey, System.currentTimeMillis()).apply();
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, int offset, boolean overRefreshLine) {
        if (isUnderTouch && !frame.isRefreshing()) {
            mTitle.setText(overRefreshLine && !frame.isPullToRefresh() ? "释放刷新" : "下拉刷新");
        }
    }
}
