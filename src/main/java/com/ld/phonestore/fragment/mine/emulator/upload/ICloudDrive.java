package com.ld.phonestore.fragment.mine.emulator.upload;

/**
 * A cloud store the emulator-sync uploads go to.
 */
public interface ICloudDrive {
    int CODE_SUCCESS = 200;
    /** The upload failed; UploadManager keeps the task so it can run again. */
    int CODE_FAIL = 300;

    boolean isInit();

    void unInit();

    /** Sets the account the uploads belong to. */
    void updateInfo(String userId, String type, String token);

    /** Uploads the file and its icon, on the calling thread. */
    void startUpLoad(String uid, String filePath, String iconPath, String taskId, int type,
                     OnUploadProgressListener progressListener, OnUploadFinishListener finishListener);
}
