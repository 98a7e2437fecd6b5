/*
 * A pager tab title that bolds the selected tab and un-bolds the others, keeping both at text size
 * 16. It pads each title 12 dp on the left and right, and sends any exception from its callbacks
 * to MethodExceptionHandler.
 */
package com.ld.cloud.sdk.drive.view;

import android.content.Context;

import com.ld.phonestore.network.method.MethodExceptionHandler;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class CustomUploadAppPagerTitleView extends SimplePagerTitleView {
    private int mSelectTextSize;

    public CustomUploadAppPagerTitleView(Context context) {
        super(context);
        // The 12 dp is converted for screen density; at density 3 that gives 36 px on each side,
        // with no vertical padding.
        int padding = UIUtil.dip2px(context, 12);
        setPadding(padding, 0, padding, 0);

    }


    public int getSelectTextSize() {
        return mSelectTextSize;
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        try {
            super.onDeselected(index, totalCount);
            getPaint().setFakeBoldText(false);//取消加粗
            setTextSize(16);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        try {
            super.onSelected(index, totalCount);
            // Selected and deselected states both use size 16, so font weight is the only visual
            // difference between them.
            setTextSize(16);
            getPaint().setFakeBoldText(true);//加粗
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void setSelectTextSize(int selectTextSize) {
        try {
            this.mSelectTextSize = selectTextSize;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
