/*
 * Request body for a picture upload. The constructor takes the file URL and user id, fixes ip,
 * origin and relationId, and derives fileName from the URL through FileUtils.getFileName.
 */
package com.ld.phonestore.network.entry;

import com.ld.game.utils.FileUtils;

public class PicUploadBody {
    private String fileUrl;

    private String fileName;

    private String origin;

    private String ip;

    private String relationId;

    private String userId;

    public PicUploadBody(String fileUrl, String userId) {
        this.fileUrl = fileUrl;

        ip = "0";

        origin = "ZS";

        relationId = "0";

        this.userId = userId;

        fileName = FileUtils.getFileName(fileUrl);
    }
}
