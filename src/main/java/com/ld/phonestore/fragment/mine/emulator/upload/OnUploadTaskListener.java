package com.ld.phonestore.fragment.mine.emulator.upload;

import java.util.List;

/**
 * Told the upload tasks that were left unfinished, once UploadManager has read them back.
 */
public interface OnUploadTaskListener {
    void callback(List<UploadTaskInfo> taskList);
}
