package com.ld.phonestore.network.entry;

/** A like (or, with cancel, its withdrawal) of an article/comment (type) with id relateId. */
public class PushLikeBean {
    public String actionType;
    public boolean cancel;
    public String relateId;
    public String type;
    public String userId;
}
