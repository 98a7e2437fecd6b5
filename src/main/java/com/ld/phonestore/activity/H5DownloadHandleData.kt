package com.ld.phonestore.activity

/**
 * H5下载 处理数据
 */
fun WebActivity.handleDataLoad(listToJson: String) {
    // Escape for the single-quoted JavaScript string literal
    val escaped = listToJson.replace("\\", "\\\\").replace("'", "\\'")
    // Backslashes are doubled before quotes so that the added quote escapes are not doubled too.
    mViewBind.webView.loadUrl("javascript:window.refreshGameList('$escaped')")
}
