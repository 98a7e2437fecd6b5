/*
 * Keeps a static map from editor sources to local file paths, and uploads a list of paths one at a
 * time through the account SDK. upload starts at index 0; each SDK callback records a (path, url)
 * pair or a failed path, then calls uploadInner for the next index, so uploads within one instance
 * never overlap. After the last item, or once cancel has cleared isUploading, the listener's
 * onFinish receives both lists. getKey reverses the map so that callers can turn an uploaded path
 * back into its source.
 */
package com.ld.phonestore.client.artedit;

import android.util.Pair;

import com.ld.commonlib.utils.ToastUtils;
import com.ld.phonestore.base.MyApplication;
import com.ld.phonestore.network.ApiManager;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.listener.UploadImageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
* 功能描述：【本地路径-》网络链接】
*/
public class LinkUploadHelper {

    /**
     * Shared by every instance and by ArticlePublisher; keys are editor sources and values are
     * local file paths.
     */
    public static Map<String, String> filePathMap = new HashMap<>();

    public static void clearMap() {
        try {
            filePathMap.clear();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public static String getKey(String value) {
        return (String) getKeyByValue((HashMap) filePathMap, value);
    }

    public static String getValue(String key) {
        return filePathMap.get(key);
    }

    /**
     * A linear scan that returns the first key whose value equals the given one, or null when none
     * matches; if two keys share a value, HashMap iteration order decides which one is returned.
     */
    private static <K, V> K getKeyByValue(HashMap<K, V> map, V value) {
        K result = null;
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (entry.getValue().equals(value)) {
                result = entry.getKey();
                break;
            }
        }
        return result;
    }

    public static void put(String filePath, String detailLink) {
        try {
            filePathMap.put(filePath, detailLink);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    private boolean isInterrupt = false;
    /**
     * 上传中不允许重复开启上传方法
     */
    private boolean isUploading = false;

    /**
     * Only clears the flag. The request in flight still completes, and its callback then ends the
     * pass with the results gathered so far.
     */
    public void cancel() {
        try {
            isUploading = false;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public boolean isUploading() {
        return isUploading;
    }


    /**
     * @param localLinkList LocalLink's List
     */
    public void upload(final List<String> localLinkList,
                       final UploadListener listener) {
         try {
            // A null or empty list reports two empty lists at once, without setting isUploading.
            if (localLinkList == null || localLinkList.isEmpty()) {
                listener.onFinish(new ArrayList<Pair<String, String>>(), new ArrayList<String>());
                return;
            }
            isUploading = true;
            uploadInner(0, localLinkList, new ArrayList<Pair<String, String>>(), new ArrayList<String>(), listener);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }

    }

    public interface UploadListener {

        void onFinish(List<Pair<String, String>> sucList, List<String> failList);
    }

    public interface CancelListener {

        void onCancel(List<Pair<String, String>> sucList, List<String> failList);
    }

    private void uploadInner(int index, final List<String> localLinkList, final List<Pair<String, String>> sucList, final List<String> failList, final UploadListener listener) {
         try {
            // Each step runs from the previous step's callback, so the index advances only after
            // the SDK answers for the current item.
            if (index < localLinkList.size()) {
                final String localLink = localLinkList.get(index);
                AccountApiImpl.getInstance()
                        .onArticleImageUpload(localLink, "9999", null, new UploadImageListener() {
                            @Override
                            public void callBack(int status, String imgUrl) {
                                try {
                                    // Status 1 means success. On any other status, imgUrl is shown
                                    // in a toast as the message text and the path is counted as
                                    // failed.
                                    if (status == 1) {
                                        ApiManager.getInstance().picUploadReport(imgUrl);
                                        sucList.add(new Pair<>(localLink, imgUrl));
                                    } else {
                                        ToastUtils.showToastShortGravity(MyApplication.getContext(),imgUrl);
                                        failList.add(localLink);
                                    }

                                    //结束Or继续回调
                                    if (!isUploading) {
                                        listener.onFinish(sucList, failList);
                                    } else {
                                        uploadInner(index + 1, localLinkList, sucList, failList, listener);
                                    }
                                } catch (Throwable e) {
                                    MethodExceptionHandler.handleException(e);
                                }
                            }
                        });
            } else {
                // The flag is cleared before onFinish, so a listener that starts a new pass is not
                // treated as busy.
                isUploading = false;
                listener.onFinish(sucList, failList);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
