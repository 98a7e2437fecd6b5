package com.ld.phonestore.fragment.mine.emulator.upload;

/**
 * Upload progress: speed in bytes per second, progress in percent (100 = done).
 */
public interface OnUploadProgressListener {
    void onProgress(double speed, int progress);
}
