package com.ld.phonestore.network.entry;

import java.util.List;

/** One page of the comments of a post. */
public class PostCommendBean {
    public int total;
    public int current;
    public List<Commend> records;

    public static class Commend implements java.io.Serializable {
        public int id;
        /** The post (topic) id. */
        public int tid;
        /** Parent comment id (0 for a top-level comment). */
        public int pid;
        public String authorUid;
        public String authorUname;
        public String replyUname;
        public String portrait;
        public String content;
        public String ctime;
        public String userIp;
        public int thumbupNum;
        public int isThumbup;
        public int replyNum;
        public List<Commend> replyList;
    }
}
