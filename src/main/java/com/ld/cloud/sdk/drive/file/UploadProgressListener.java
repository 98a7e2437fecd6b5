package com.ld.cloud.sdk.drive.file;

import com.ld.cloud.sdk.base.net.SmileException;

/**
 * <pre>
 * @Title 监听文件上传进度
 * @Description: ${文件上传监听类}
 * </pre>
 */
public interface UploadProgressListener<T> {

    /**
     * <p>
     * 方法描述:上传进度方法
     * </p>
     *
     * @param filePath 文件路径
     * @param percent  上传百分比
     */
    void onProgress(String filePath, int percent);

    /**
     * <p>
     * 方法描述:完成后执行回调
     * </p>
     *
     * @param result 上传成功时的结果
     * @param e      上传失败时的异常
     */
    void done(T result, SmileException e);
}
