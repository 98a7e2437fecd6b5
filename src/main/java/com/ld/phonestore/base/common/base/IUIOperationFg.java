package com.ld.phonestore.base.common.base;

import android.view.View;

/**
 * The steps a page fragment runs when its view is made: find views, then fill them. It also
 * listens to the clicks of the page's buttons and hands each on with the clicked view's id.
 */
public interface IUIOperationFg extends View.OnClickListener {
    void initView();

    void initData();

    /** A click on a view of the page; id is the view's id. */
    void onClick(View v, int id);
}
