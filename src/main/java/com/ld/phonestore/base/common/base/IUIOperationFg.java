package com.ld.phonestore.base.common.base;

/** The steps a page fragment runs when its view is made: find views, then fill them. */
public interface IUIOperationFg {
    void initView();

    void initData();
}
