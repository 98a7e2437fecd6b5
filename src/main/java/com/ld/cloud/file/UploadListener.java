package com.ld.cloud.file;

import com.ld.cloud.sdk.base.net.SmileException;

/**
 * Result of one object-storage upload: the object's URL on success, or the error.
 */
public interface UploadListener {
    void done(String url, SmileException e);
}
