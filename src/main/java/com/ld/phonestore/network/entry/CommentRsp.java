package com.ld.phonestore.network.entry;

import java.util.List;

/** One page of comments of an article or game (old comment API). */
public class CommentRsp {
    public int total;
    public List<RecordsBean> records;

    public static class RecordsBean {
        public int id;
        public String aid;
        public Integer no;
        /** "1" marks a pinned comment. */
        public String top;
        public String authorUid;
        public String authorUname;
        public String portrait;
        public String content;
        public String picture;
        public String ctime;
        public List<ReplyListBean> replyList;
    }

    public static class ReplyListBean {
        public int id;
        public String aid;
        public int cid;
        public String reply;
        public int level;
        public String type;
        public String authorUid;
        public String authorUname;
        public String replyUid;
        public String replyUname;
        public String content;
        public String picture;
        public String gameName;
        public String sourceId;
        public String targetId;
    }
}
