package com.ld.phonestore.network.entry;

import java.util.List;

/** A new comment: on relateId, optionally replying to targetId/targetUserId, from sourceId. */
public class PushCommentBean {
    public String content;
    public List<String> imgs;
    public String relateId;
    public String sourceId;
    public String targetId;
    public String targetUserId;
    public String userId;
}
