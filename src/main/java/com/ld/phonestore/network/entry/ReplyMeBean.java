package com.ld.phonestore.network.entry;

import java.util.List;

/** One page of the replies to the user. */
public class ReplyMeBean {
    public int total;
    public List<Records> records;

    public static class Records {
        public int id;
        public int type;
        public int messageType;
        public int read;
        public int postId;
        public String authorPortrait;
        public String authorUname;
        public String commentContent;
        public String commentCtime;
        public String content;
        public String firstImg;
        /** 1 while the replied content is still there. */
        public int status;
        /** The post replied in, and the parent comment of the reply. */
        public int tid;
        public int pid;
    }
}
