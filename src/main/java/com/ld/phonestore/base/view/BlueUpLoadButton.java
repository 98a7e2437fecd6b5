/*
 * Combines a button and a horizontal progress bar into one view that starts an APK upload through
 * an UploadManager and shows its progress as a percentage. startUpLoad stores the manager, user
 * id, model and listeners, and resets the look. It then hands the manager two wrapper listeners
 * that reach this view and the caller's listeners only through weak references. Progress callbacks
 * update the text and the bar. A finish callback with status 300 switches to the failure look, and
 * clicking the button in that state runs startUpLoad again with the stored manager and id.
 */
package com.ld.phonestore.base.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.ld.phonestore.R;
import com.ld.phonestore.base.download.ApkInfo;
import com.ld.phonestore.base.utils.ToastUtils;
import com.ld.phonestore.fragment.mine.emulator.upload.OnUploadFinishListener;
import com.ld.phonestore.fragment.mine.emulator.upload.OnUploadProgressListener;
import com.ld.phonestore.fragment.mine.emulator.upload.UploadManager;
import com.ld.phonestore.fragment.mine.emulator.upload.UploadTaskInfo;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.phonestore.ui.model.UpLoadApkModel;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Objects;

public class BlueUpLoadButton extends FrameLayout {

    private static final String TAG = "button_up_load";

    private Button mUploadBtn;
    private Context mContext;
    /**
     * Set by startUpLoad and reused by the retry click; null until the first start.
     */
    private UploadManager mUploadManager;
    private ProgressBar mProgressBar;
    //进度
    private int mProgress;

    /**
     * Kept for retries. It is cleared in onDetachedFromWindow, after which retryClick does nothing
     * because it needs a non-null listener.
     */
    private OnUploadFinishListener mUploadFinishListener;
    private OnUploadProgressListener onUploadProgressListener;
    private String mUid;

    //当前正在上传的文件
    private UpLoadApkModel mCurrentUpLoadApkModel;

    //100 默认  300 上传失败
    private int mStatusCode = 100;


    public BlueUpLoadButton(@NonNull Context context) {
        this(context, null);
    }

    public BlueUpLoadButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlueUpLoadButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private UploadTaskInfo buildTaskInfo(UpLoadApkModel apkModel) {

        UploadTaskInfo uploadTaskInfo = new UploadTaskInfo();
        // Throws NullPointerException when the model has no ApkInfo. startUpLoad catches it, so no
        // task starts, but by then the status has been reset and the bar shown.
        Objects.requireNonNull(apkModel.getItem());
        uploadTaskInfo.taskId = apkModel.getItem().md5;//任务ID  暂时是MD5
        uploadTaskInfo.packageName = apkModel.getItem().packageName;//包名
        uploadTaskInfo.unloadFileId = apkModel.getItem().md5;//文件ID，使用MD5
        uploadTaskInfo.uploadFilePath = apkModel.getItem().filePath;//文件路径
        uploadTaskInfo.uploadFileName = apkModel.getItem().appName;//App应用名字
        uploadTaskInfo.uploadFileSize = apkModel.getItem().strSize;//文件大小
        uploadTaskInfo.uploadFileIconLocalUrl = apkModel.getItem().iconPath;//图片本地路径
        uploadTaskInfo.uploadType = 1;
        return uploadTaskInfo;

    }


    /**
     * 初始化进度
     */
    private void initProgress(int progress){
        try {
            this.mProgress = progress;
            mUploadBtn.setText(mProgress + "%");
            mProgressBar.setProgress(this.mProgress);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    private void initView(Context context) {

        try {
            this.mContext = context;
            // Inflating with this view as root attaches the layout's views to this FrameLayout, so
            // the findViewById calls below search inside it.
            LayoutInflater.from(mContext).inflate(R.layout.orgin_blue_upload_btn_layout, this);
            mUploadBtn = findViewById(R.id.uploadBtn);
            mProgressBar = (ProgressBar) findViewById(R.id.uploadProgressBar2);
            //设置horizontal界面ProgressBar最大值Max
            mProgressBar.setMax(100);
            mUploadBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // Clicks do nothing unless the upload has failed with status 300; during
                        // an upload or in the default state the button does not respond.
                        if (mStatusCode == 300) {
                            ApkInfo fileEntity = mCurrentUpLoadApkModel.getItem();
                            // With no ApkInfo the file check is skipped and the retry goes ahead,
                            // and buildTaskInfo's null check then stops it.
                            if (fileEntity != null){
                                File apkFile = new File(fileEntity.filePath);
                                if (!apkFile.exists()){
                                    ToastUtils.showToastShortGravity("文件不存在,请检查");
                                    //删除上传失败 缓存
                                    mUploadManager.deleteUploadTaskFromMd5(fileEntity.md5);
                                    // Returns without retrying, so the view keeps status 300 and
                                    // its failure look.
                                    return;
                                }
                            }
                            // Retries with the model and finish listener stored by startUpLoad.
                            // After a detach the listener is null and retryClick skips the call.
                            retryClick(mCurrentUpLoadApkModel, mUploadFinishListener);
                        }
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
     * 设置进度条可见状态
     */
    private void setViewState(int state) {

        try {
            // Only VISIBLE and INVISIBLE are acted on; any other value, such as GONE, leaves the
            // bar as it is.
            if (state == View.INVISIBLE) {
                mProgressBar.setVisibility(View.INVISIBLE);
            } else if (state == View.VISIBLE) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 设置进度值
     */
    private void setUploadProgress(double downloadSpeed, int progress) {

        try {
            String text = "progress=" + progress;
            // The bar's max is 100 from initView, so progress works as a percentage: 42 shows
            // "42%" and fills 42 of 100 units.
            mUploadBtn.setText(progress + "%");
            mProgressBar.setProgress(progress);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 重置状态
     */
    private void resetStatus() {
        try {
            // Returning to 100 before updateUpdateStatus restores the default colors and
            // backgrounds, undoing an earlier failure look.
            mStatusCode = 100;
            updateUpdateStatus();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 开始上传
     */
    public void startUpLoad(UploadManager uploadManager, String uid, UpLoadApkModel apkModel, OnUploadFinishListener uploadFinishListener, OnUploadProgressListener uploadProgressListener) {

        try {
            this.mUid = uid;
            this.mUploadManager = uploadManager;
            this.onUploadProgressListener = uploadProgressListener;
            this.mCurrentUpLoadApkModel = apkModel;
            this.mUploadFinishListener = uploadFinishListener;
            // Order matters here. The status reset restores the default look, initProgress
            // replaces the failure text with a percentage, and setViewState shows the bar that the
            // failure look hid, all before the task starts.
            resetStatus();
            initProgress(mProgress);
            setViewState(View.VISIBLE);
            // Each start builds new wrapper listeners. The manager receives only these, and they
            // reach the view and the caller's listeners through weak references.
            uploadManager.startUploadTask(uid, buildTaskInfo(apkModel),
                    new InnerOnUploadProgressListener(this, onUploadProgressListener),
                    new InnerOnUploadFinishListener(this, uploadFinishListener));
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }

    }

    /**
     * 更新 进度条 View  上传失败
     */
    public void updateUpdateStatus() {

        try {
            // Status 300 shows the failure text and color, hides the bar and applies the failure
            // background; any other code gets the default look.
            if (mStatusCode == 300) {//上传失败
                mUploadBtn.setText("上传失败");
                mUploadBtn.setTextColor(Color.parseColor("#FF5C00"));
                setViewState(View.INVISIBLE);
                mUploadBtn.setBackgroundDrawable(AppCompatResources.getDrawable(mContext, R.drawable.orgin_shape_upload_failure));

            } else {//默认
                // The default branch leaves the text and bar visibility alone; startUpLoad sets
                // those through initProgress and setViewState.
                mUploadBtn.setBackgroundDrawable(null);
                mUploadBtn.setTextColor(Color.parseColor("#FFE11F"));
                mProgressBar.setBackgroundDrawable(AppCompatResources.getDrawable(mContext, R.drawable.orgin_shape_upload_progressbar));
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        try {
            super.onVisibilityChanged(changedView, visibility);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }

    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        try {
            super.onWindowVisibilityChanged(visibility);
            // Reapplies the look for the stored status each time the window becomes visible.
            if (visibility == VISIBLE) {
                updateUpdateStatus();
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void retryClick(UpLoadApkModel upLoadApkModel, OnUploadFinishListener listener) {
        // A null model or listener makes this do nothing. mUploadManager and mUid come from the
        // last startUpLoad, so a start must have run first.
        if (upLoadApkModel != null && listener != null) {
            try {
                this.startUpLoad(this.mUploadManager, this.mUid, upLoadApkModel, listener, this.onUploadProgressListener);
            } catch (Throwable e) {
                MethodExceptionHandler.handleException(e);
            }

        }
    }


    //设置上传失败
    public void setUpLoadError(int statusCode) {
        try {
            // Any code is stored, but only 300 gives the failure look; other codes get the default
            // look.
            mStatusCode = statusCode;
            updateUpdateStatus();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }


    /**
     * 以弱引用持有按钮和外部回调
     */

    private static class InnerOnUploadProgressListener implements OnUploadProgressListener {

        /**
         * The manager can hold this listener without keeping the view or the caller's listener
         * reachable. Once either has been collected, its half of the callback is skipped.
         */
        private WeakReference<BlueUpLoadButton> weakReference;
        private WeakReference<OnUploadProgressListener> uploadProgressListenerWeakReference;

        public InnerOnUploadProgressListener(BlueUpLoadButton button, OnUploadProgressListener listener) {

            this.weakReference = new WeakReference<>(button);
            this.uploadProgressListenerWeakReference = new WeakReference<>(listener);
        }


        @Override
        public void onProgress(double downloadSpeed, int progress) {

            try {
                BlueUpLoadButton button = weakReference.get();
                if (button != null) {
                    // Updates the view first, then forwards the same values to the caller's
                    // listener.
                    button.setUploadProgress(downloadSpeed, progress);
                }

                OnUploadProgressListener uploadProgressListener = uploadProgressListenerWeakReference.get();
                if (uploadProgressListener != null) {
                    uploadProgressListener.onProgress(downloadSpeed, progress);
                }
            } catch (Throwable e) {
                MethodExceptionHandler.handleException(e);
            }
        }
    }


    /**
     * Finish counterpart of the progress wrapper: only status 300 changes the view, while every
     * status code is forwarded unchanged to the caller's listener if it is still reachable.
     */
    private static class InnerOnUploadFinishListener implements OnUploadFinishListener {

        private WeakReference<BlueUpLoadButton> weakReference;
        private WeakReference<OnUploadFinishListener> onUploadFinishListenerWeakReference;

        public InnerOnUploadFinishListener(BlueUpLoadButton blueUpLoadButton, OnUploadFinishListener onUploadFinishListener) {

            this.weakReference = new WeakReference<>(blueUpLoadButton);
            this.onUploadFinishListenerWeakReference = new WeakReference<>(onUploadFinishListener);

        }

        @Override
        public void upLoadCallback(String taskId, String unloadFileId, String packageName, int statusCode) {

            try {

                BlueUpLoadButton blueUpLoadButton = weakReference.get();
                if (blueUpLoadButton != null) {
                    // Success and other codes leave the button as it is; the wrapper only passes
                    // them on.
                    if (statusCode == 300) {
                        blueUpLoadButton.setUpLoadError(statusCode);
                    }
                }

                OnUploadFinishListener uploadFinishListener = onUploadFinishListenerWeakReference.get();
                if (uploadFinishListener != null) {

                    uploadFinishListener.upLoadCallback(taskId, unloadFileId, packageName, statusCode);
                }
            } catch (Throwable e) {
                MethodExceptionHandler.handleException(e);
            }
        }
    }


    @Override
    protected void onDetachedFromWindow() {

        try {
            super.onDetachedFromWindow();
            // Clearing both fields drops this view's strong references to the caller's listeners,
            // so the wrappers' weak references may be the only ones left. It also makes a later
            // retry click do nothing.
            if (mUploadFinishListener != null) {
                mUploadFinishListener = null;
            }

            if (onUploadProgressListener != null) {
                onUploadProgressListener = null;
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
