// Stand-in for the app's renamed copy of the ProgressActivity library (com.vlonjatg.progressactivity,
// not served): what a page does when the retry button of the error state is pressed.
package com.ld.progress.progressactivity.callback;

public interface ProgressLayoutCallBack {
    void onReload();
}
