package com.ld.phonestore.activity

fun WebActivity.refreshDataLoad(listToJson: String) {
    // Escape for the single-quoted JavaScript string literal
    val escaped = listToJson.replace("\\", "\\\\").replace("'", "\\'")
    // Escaping backslashes before quotes keeps each added quote escape as a single backslash.
    mViewBind.webView.loadUrl("javascript:window.refreshGameList('$escaped')")
}
