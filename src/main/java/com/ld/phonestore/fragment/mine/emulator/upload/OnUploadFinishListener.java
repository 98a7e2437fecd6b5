package com.ld.phonestore.fragment.mine.emulator.upload;

/**
 * End of an upload: code ICloudDrive.CODE_SUCCESS with the file and icon URLs, or
 * ICloudDrive.CODE_FAIL with an error message.
 */
public interface OnUploadFinishListener {
    void upLoadCallback(String ossFileUrl, String iconUrl, String errorMessage, int code);
}
