/*
 * Adjusts download URLs, builds a user agent and reacts to download errors. addHttps and
 * setErrorCode share the isAddHttps flag: an SSL handshake failure in setErrorCode switches it off
 * for the rest of the process, after which addHttps stops upgrading http to https, and that SSL
 * retry path cannot run again.
 */
package com.ld.game.utils;

import com.ld.commonlib.utils.ToastUtils;
import com.ld.phonestore.base.download.DownloadMgr;
import com.ld.phonestore.base.download.SqliteDBMgr;
import com.ld.phonestore.base.download.bean.TasksManagerModel;

import com.liulishuo.filedownloader.BaseDownloadTask;

import java.io.UnsupportedEncodingException;

public class HttpUtils {
    private static final String HTTPSS = "httpss://";
    private static String mUserAgent;
    private static final String HTTPS = "https://";
    private static final String HTTP = "http://";
    private static boolean isAddHttps = true;

    /**
     * 对指定下载域名按需将http转换为https，并修正httpss前缀
     *
     * @param URL
     * @return
     */
    public static String addHttps(String URL) {
        if (URL != null && (URL.contains("dlied5.myapp.com") || URL.contains("downali.game.uc.cn")
                || URL.contains("down.s.qq.com") || URL.contains("ugame.9game.cn")
                || URL.contains("files.appstore.example") || URL.contains("res.appstore.example"))) {
            if (isAddHttps && URL.contains(HTTP)) {
                URL = URL.replace(HTTP, HTTPS);
            }
        }
        if (!StringUtils.isEmpty(URL) && URL.contains(HTTPSS)) {
            URL = URL.replace(HTTPSS, HTTPS);
        }
        return URL;
    }

    /**
     * 获取模拟器的userAgent
     *
     * @return .
     */
    public static String getUserAgent() {
        // Computed once and cached; a null system property gives a fixed browser string, and a
        // result that StringUtils.isChinese flags is replaced with a fixed Dalvik string.
        if (mUserAgent == null || mUserAgent.equals("")) {
            String defaultUserAgent = System.getProperty("http.agent");
            if (defaultUserAgent == null) {
                mUserAgent = "Mozilla/5.0 (Linux; Android 5.1.1; oppo r9tm Build/LYZ28N) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/39.0.0.0 Safari/537.36";
                return mUserAgent;
            }
            try {
                mUserAgent = StringUtils.getValueEncoded(defaultUserAgent);
            } catch (UnsupportedEncodingException e) {
                mUserAgent = defaultUserAgent;
                e.printStackTrace();
            }
            if (StringUtils.isChinese(mUserAgent)) {
                mUserAgent = "Dalvik/2.1.0 (Linux; U; Android 5.1.1; xiaomi 6 Build/LMY48Z)";
                return mUserAgent;
            }
        }
        return mUserAgent;
    }

    /**
     * 根据下载错误信息提示用户或重试下载
     *
     * @param message 错误信息
     * @param request 下载任务
     * @return 已重新发起下载时返回true
     */
    public static boolean setErrorCode(String message, BaseDownloadTask request) {
        boolean onError = false;
        // Checks run in order: out-of-space messages only show a toast; an SSL handshake error
        // restarts the task from its stored model once per process; "404", "403" or "503" anywhere
        // in the text shows a toast; anything else gets one retry.
        if (message.contains("FileDownloadOutOfSpaceException")) {
            ToastUtils.showToastLongGravity(ApplicationUtils.getApplication(), "内存不足");
        } else if (message.contains("write failed: ENOSPC (No space left on device)")) {
            ToastUtils.showToastLongGravity(ApplicationUtils.getApplication(), "磁盘空间不足");
        } else if (message.contains("javax.net.ssl.SSLHandshakeException") && isAddHttps) {
            isAddHttps = false;
            onError = true;
            // The task tag holds the package name, used to load the saved task model that
            // restartTask needs.
            String packageName = (String) request.getTag();
            TasksManagerModel model = SqliteDBMgr.getInstance().getTaskModelByPackage(packageName);
            DownloadMgr.getInstance().restartTask(model, request.isWifiRequired(), true);
        } else {
            if (message.contains("404") || message.contains("403") || message.contains("503")) {
                ToastUtils.showToastLongGravity(ApplicationUtils.getApplication(), "下载链接出错，请联系客服处理");
            } else if (request.getTag(1123) == null) {
                // 只用Connection: close重试一次，1123处记下已重试
                request.addHeader("Connection", "close");
                // The tag under key 1123 marks the retry, so a second failure skips this branch
                // and returns false; reuse() resets the finished task so start() can run it again.
                request.setTag(1123, "close");
                request.reuse();
                request.start();
                onError = true;
            }
        }
        return onError;
    }

}
