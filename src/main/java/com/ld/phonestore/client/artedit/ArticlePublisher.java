/*
 * Turns the HTML of a rich-text editor into a new or edited forum post, after making sure every
 * local source in it has been uploaded and can be swapped for its network address. startPublish
 * and startModify check the content and the chosen plate. They then report that an upload is
 * running, start an upload of the editor's waiting sources through a LinkUploadHelper, or
 * substitute the uploaded links into the HTML and send it to the server. Each finished upload pass
 * lands in mUploadListener, which stores new (source, url) pairs in mUploadedLinkList, answers a
 * pending cancel and may start a follow-up pass. Results reach the caller only through
 * PublishListener as a PublishCode.
 */
package com.ld.phonestore.client.artedit;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.ld.commonlib.utils.ToastUtils;
import com.ld.game.entry.PointsCollectionBody;
import com.ld.phonestore.login.LoginManager;
import com.ld.phonestore.login.utils.LoadingUtils;
import com.ld.phonestore.network.ApiManager;
import com.ld.phonestore.network.ApiResponseResolver;
import com.ld.phonestore.network.api.ResultDataCallback;
import com.ld.phonestore.network.entry.ApiResponse;
import com.ld.phonestore.network.entry.PlateBean;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditorExtend;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
* 功能描述：发帖帮助类
*/
public class ArticlePublisher {

    /**
     * Receives a success, a failure with a message, or the uploading state from startPublish and
     * startModify.
     */
    public interface PublishListener {
        void onResult(PublishCode code);
    }

    /**
     * Called once the upload being cancelled has stopped, or immediately if no upload was running.
     */
    public interface CancelListener {
        void onCancel();
    }

    /**
     * Held only while a cancel waits for the running upload pass to end; mUploadListener calls it
     * and then resets it to null.
     */
    private CancelListener mCancelListener;

    private final LinkUploadHelper mUploadHelper = new LinkUploadHelper();

    private final RichEditorExtend mEditor;
    /**
     * Sent as the main plate of new posts; the value 999 also triggers the points request after a
     * successful publish.
     */
    private int mMainPlatesId = 0;

    /**
     * Set when an upload is requested while one is running. Unless that pass is cancelled,
     * mUploadListener then starts another pass so sources added meanwhile still get sent.
     */
    private boolean markReload = false;

    /**
     * Pairs of (source as written in the editor HTML, uploaded URL) gathered across upload passes;
     * emptied after a successful publish or modify and by clearLinkedList.
     */
    private List<Pair<String, String>> mUploadedLinkList = new ArrayList<>();

    public ArticlePublisher(int mainPlatesId,RichEditorExtend editor) {
        this.mMainPlatesId = mainPlatesId;
        mEditor = editor;
    }

    /**
     * LinkUploadHelper.cancel only clears its flag, so the pass in flight stops after its current
     * image and reports through mUploadListener, which then calls the stored listener.
     */
    public void cancelUpload(CancelListener cancelListener) {
        try {
            if (mUploadHelper.isUploading()) {
                mCancelListener = cancelListener;
                mUploadHelper.cancel();
            } else {
                cancelListener.onCancel();
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Clears both this instance's pairs and the static path map that every LinkUploadHelper user
     * shares.
     */
    public void clearLinkedList() {
        try {
            mUploadedLinkList.clear();
            LinkUploadHelper.clearMap();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    private List<String> extractGameList() {
        return mEditor.getGameIdList();
    }

    /**
     * Maps each editor source to the file path stored for it in LinkUploadHelper.filePathMap. With
     * an empty map the input list is returned unchanged. Otherwise, sources with no entry or an
     * empty path are dropped, so ["a","b"] with only a mapped to "/x" gives ["/x"].
     */
    public List<String> getWrapFilePath(List<String> srcList) {

        List<String> resultList = new ArrayList<>();

        Map<String, String> filePathMap = LinkUploadHelper.filePathMap;
        if (filePathMap.isEmpty()) {
            return srcList;
        }
        for (String str : srcList) {

            String vaule = filePathMap.get(str);
            if (vaule!=null&&!vaule.isEmpty()){
                resultList.add(vaule);
            }
        }
        return resultList;
    }

    public boolean isUploading() {
        return mUploadHelper.isUploading();
    }

    /**
     * Re-reads the editor's waiting sources on each call, so a follow-up pass picks up sources
     * added while the previous pass ran.
     */
    public void onSelectSrcUpload() {
        try {
            List<String> srcList = mEditor.getWaitUploadSrcAndHref();
            if (mUploadHelper.isUploading()) {
                // Only flags the request; the pass already running ends in mUploadListener, which
                // starts the next pass.
                markReload = true;
            } else {
                markReload = false;
                mUploadHelper.upload(getWrapFilePath(srcList), mUploadListener);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Substitutes each stored source with its uploaded URL in the current editor HTML, working
     * through the pairs in list order and repeating each replace while the source text is still
     * found.
     */
    public String replaceAllLegalContent() {
        final List<Pair<String, String>> sucList = mUploadedLinkList;
        String html = mEditor.getHtml();
        if (!sucList.isEmpty()) {
            for (Pair<String, String> pair : sucList) {
                while (html.contains(pair.first)) {
                    try {
                        html = html.replace(pair.first, pair.second);
                    } catch (Exception e) {
                    }
                }
            }
        }
        return html;
    }

    /**
     * 发帖前做好的检测操作
     *
     * @param title    帖子标题
     * @param plateBean     板块
     * @param listener 发帖结果回调
     */
    public void startPublish(Context context, String title, PlateBean plateBean,
                             PublishListener listener) {
        // Checks run in a fixed order: empty HTML, missing plate, upload in progress, and only
        // then whether all sources are uploaded. A null title is sent as an empty string.
        try {
            if (title == null) {
                title = "";
            }
            String content = mEditor.getHtml();
            if (TextUtils.isEmpty(content)) {
                listener.onResult(PublishCode.Companion.getFail("说点啥再发布吧~"));
                return;
            }
            if (plateBean == null) {
                listener.onResult(PublishCode.Companion.getFail("请选择一个子版块发布哦~"));
                return;
            }
            // A running upload is reported as the uploading state rather than as a failure, so the
            // caller can try again once it ends.
            if (mUploadHelper.isUploading()) {
                listener.onResult(PublishCode.Companion.getUploading());
            } else {
                if (isAllPicUploaded()) {
                    //开始真正发帖操作
                    String articleContent = replaceAllLegalContent();
                    publishServer(context,title, articleContent, plateBean.id, extractGameList(),
                            listener);
                } else {
                    // Starts the upload and answers uploading right away; actually publishing
                    // needs another call to startPublish after the pass has finished.
                    onSelectSrcUpload();
                    listener.onResult(PublishCode.Companion.getUploading());
                }
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Makes the same checks and handles uploads the same way as startPublish, but sends an edit of
     * an existing article; on success the given articleId is reported back.
     */
    public void startModify(Context context, int articleId, String title,
                            PlateBean plateBean,
                            PublishListener listener) {
        try {
            if (title == null) {
                title = "";
            }

            String content = mEditor.getHtml();
            if (TextUtils.isEmpty(content)) {
                listener.onResult(PublishCode.Companion.getFail("说点啥再发布吧~"));
                return;
            }
            if (plateBean == null) {
                listener.onResult(PublishCode.Companion.getFail("请选择一个子版块发布哦~"));
                return;
            }
            if (mUploadHelper.isUploading()) {
                listener.onResult(PublishCode.Companion.getUploading());
            } else {
                if (isAllPicUploaded()) {
                    //开始真正发帖操作
                    String articleContent = replaceAllLegalContent();
                    publishServerModify(context,articleId, title, articleContent, plateBean.id, extractGameList(),
                            listener);
                } else {
                    onSelectSrcUpload();
                    listener.onResult(PublishCode.Companion.getUploading());
                }
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Returns true at once when the editor reports no waiting sources and no pairs are stored.
     * Otherwise it needs at least one stored pair. It substitutes all pairs into a copy of the
     * HTML and lets the editor judge whether the result is legal, so leftover local sources make
     * it false.
     */
    private boolean isAllPicUploaded() {
        final List<Pair<String, String>> sucList = mUploadedLinkList;
        String html = mEditor.getHtml();
        if (mEditor.isAllSrcUploaded()) {
            if (mUploadedLinkList.isEmpty()) {
                return true;
            }
        }
        if (sucList.isEmpty()) {
            return false;
        }

        for (Pair<String, String> pair : sucList) {
            while (html.contains(pair.first)) {
                try {
                    html = html.replace(pair.first, pair.second);
                } catch (Exception e) {
                    // A replace that throws is reported with the source that caused it and counts
                    // as not uploaded.
                    ToastUtils.showToastLongGravity(mEditor.getContext(), "此图片无法完成上传：" + pair.first
                            + "\n请检查");
                    return false;
                }
            }
        }
        if (!mEditor.isLegalContent(html)) {
            return false;
        }

        return true;
    }

    //帖子信息
    private void publishServer(Context context, String title, String content, int plateId, List<String> extractGameList, PublishListener listener) {
        try {
            // The loading dialog has no timeout and is dismissed only at the end of the server
            // callback.
            LoadingUtils.showLoadingWithoutTimeOut(context);

            String userId = LoginManager.getInstance().getUserId();
            StringBuilder extractGameListString = new StringBuilder();

            // Joins the game ids with commas, then deletes the trailing comma, so ["12","34"]
            // becomes "12,34"; a null or empty list sends an empty string.
            if (extractGameList != null && !extractGameList.isEmpty()) {
                for (String tag : extractGameList) {
                    extractGameListString.append(tag);
                    extractGameListString.append(",");
                }
                extractGameListString.delete(extractGameListString.length() - 1,
                        extractGameListString.length());
            }


            ApiManager.getInstance().postArticle(mMainPlatesId,plateId, userId,
                    title, content, extractGameListString.toString(), new ResultDataCallback() {
                        @Override
                        public void callback(Object data) {
                            try {
                                // The untyped callback casts the data and forwards it to the typed
                                // overload below.
                                callback((ApiResponse<String>) data);
                            } catch (Throwable e) {
                                MethodExceptionHandler.handleException(e);
                            }
                        }

                        public void callback(ApiResponse<String> result) {
                            try {
                                // The success and failure handlers are registered one after the
                                // other on the same response, and the loading dialog is dismissed
                                // after both.
                                ApiResponseResolver.INSTANCE.whenSuccess(result,
                                        new Function1<ApiResponse.Success<String>, Unit>() {
                                            @Override
                                            public Unit invoke(ApiResponse.Success<String> success) {
                                                // Clearing the stored pairs keeps a later post from
                                                // the same editor from reusing them. The response
                                                // data is parsed as the new article id; a
                                                // non-numeric value throws NumberFormatException,
                                                // which is caught below.
                                                mUploadedLinkList.clear();
                                                listener.onResult(
                                                        PublishCode.Companion.getSuccess(
                                                                Integer.parseInt(success.getData())));
                                                // Only posts under main plate 999 send the points
                                                // request.
                                                if (mMainPlatesId == 999){
                                                    pointsCollection();
                                                }
                                                return null;
                                            }
                                        });
                                ApiResponseResolver.INSTANCE.whenFailure(result,
                                        new Function2<Integer, String, Unit>() {
                                            @Override
                                            public Unit invoke(Integer integer, String message) {
                                                listener.onResult(
                                                        PublishCode.Companion.getFail(integer, message));
                                                return null;
                                            }
                                        });

                                LoadingUtils.dismissLoading();
                            } catch (Throwable e) {
                                MethodExceptionHandler.handleException(e);
                            }
                        }
                    });
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Sends a points request with a fixed quest code; its result is not read here.
     */
    private void pointsCollection() {
        try {
            PointsCollectionBody collectionBody = new PointsCollectionBody();
            collectionBody.questCode = "UNIVERSITY_COMMUNITY_DAY_POST_TOPIC";
            ApiManager.getInstance().pointsCollection(collectionBody);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    private void publishServerModify(Context context, int articleId, String title, String content,
                                     int plateId,
                                     List<String> extractGameList, PublishListener listener) {
        try {
            // Shows the same no-timeout loading dialog as publishServer, dismissed at the end of
            // the server callback.
            LoadingUtils.showLoadingWithoutTimeOut(context);

            final String userId = LoginManager.getInstance().getUserId();
            StringBuilder extractGameListString = new StringBuilder();

            // Joins the game ids the same way as publishServer: comma-separated with no trailing
            // comma.
            if (extractGameList != null && !extractGameList.isEmpty()) {
                for (String tag : extractGameList) {
                    extractGameListString.append(tag);
                    extractGameListString.append(",");
                }
                extractGameListString.delete(extractGameListString.length() - 1,
                        extractGameListString.length());
            }
            // Handles the response like publishServer, but on success it reports the passed
            // articleId instead of parsing the response data.
            ApiManager.getInstance().postModifyArticle(articleId, plateId, userId,
                    title, content,extractGameListString.toString(), new ResultDataCallback() {
                        @Override
                        public void callback(final Object data) {
                            try {
                                callback((ApiResponse<String>) data);
                            } catch (Throwable e) {
                                MethodExceptionHandler.handleException(e);
                            }
                        }

                        public void callback(final ApiResponse<String> result) {
                            try {
                                ApiResponseResolver.INSTANCE.whenSuccess(result,
                                        new Function1<ApiResponse.Success<String>, Unit>() {
                                            @Override
                                            public Unit invoke(ApiResponse.Success<String> success) {
                                                mUploadedLinkList.clear();
                                                listener.onResult(
                                                        PublishCode.Companion.getSuccess(articleId));

                                                return null;
                                            }
                                        });
                                ApiResponseResolver.INSTANCE.whenFailure(result,
                                        new Function2<Integer, String, Unit>() {
                                            @Override
                                            public Unit invoke(Integer integer, String message) {
                                                listener.onResult(
                                                        PublishCode.Companion.getFail(integer, message));
                                                return null;
                                            }
                                        });

                                LoadingUtils.dismissLoading();
                            } catch (Throwable e) {
                                MethodExceptionHandler.handleException(e);
                            }
                        }
                    });
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Receives each finished pass. Successful pairs hold the uploaded file path, which getKey maps
     * back to the editor source before the pair is stored, so later replacement matches the text
     * in the HTML. A pending cancel wins over a queued reload: markReload is cleared and the
     * cancel listener runs once.
     */
    private final LinkUploadHelper.UploadListener mUploadListener = new LinkUploadHelper.UploadListener() {
        @Override
        public void onFinish(List<Pair<String, String>> sucList, List<String> faiList) {
            try {
                List<Pair<String, String>> script = new ArrayList<>();
                if (!sucList.isEmpty()) {
                    for (Pair<String, String> pair : sucList) {
                        String key = LinkUploadHelper.getKey(pair.first);
                        script.add(new Pair<>(key,pair.second));
                    }

                }
                if (!script.isEmpty()) {
                    mUploadedLinkList.addAll(script);
                }

                if (mCancelListener != null) {
                    markReload = false;
                    mCancelListener.onCancel();
                    mCancelListener = null;
                }
                // Starts the follow-up pass that was requested during the previous pass.
                if (markReload) {
                    onSelectSrcUpload();
                }
            } catch (Throwable e) {
                MethodExceptionHandler.handleException(e);
            }
        }
    };
}
