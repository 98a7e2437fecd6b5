/*
 * Response of a publish call. code and message describe the outcome, and data holds the created
 * item: its ids, author and target names, text content and image list.
 */
package com.ld.phonestore.network.entry;

import java.util.List;

public class PublishCMBean {

    public DataDTO data;
    public String message;
    public int code;

    public static class DataDTO {

        public String authorName;
        public String content;
        public String id;
        public String relateId;
        public String remark;
        public String sourceId;
        public String targetId;
        public String targetName;
        public String targetUserId;
        public String userId;
        public List<String> imgs;
    }
}
