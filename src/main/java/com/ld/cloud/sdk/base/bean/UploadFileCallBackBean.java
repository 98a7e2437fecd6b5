package com.ld.cloud.sdk.base.bean;

import java.io.Serializable;

/**
 * Progress of an upload as sent from the uploader to the worker and the transmission screen: the
 * state, the percentage, the tag of the row (the file's key), and at the end the file and the
 * error message (null on success).
 */
public class UploadFileCallBackBean implements Serializable {
    public UploadFileStatus mUploadFileStatus;
    public int currentProgress;
    public String tags;
    public String errorMessage;
    public UploadFileInfo mUploadFileInfo;

    public UploadFileCallBackBean(UploadFileStatus status, int currentProgress, String tags) {
        this.mUploadFileStatus = status;
        this.currentProgress = currentProgress;
        this.tags = tags;
    }
}
