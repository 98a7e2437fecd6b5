package com.ld.phonestore.network.entry;

import java.util.List;

/** The user's comments (old API). */
public class MyCommentBean {
    public int total;
    public List<CommentRsp.RecordsBean> records;
}
