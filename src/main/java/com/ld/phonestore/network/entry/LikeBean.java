package com.ld.phonestore.network.entry;

import java.util.List;

/** One page of the likes the user received. */
public class LikeBean {
    public int total;
    public List<Data> data;

    public static class Data {
        public int id;
        /** 1 a like of a post, 2 a like of a comment. */
        public int type;
        /** 1 unread, 0 read. */
        public int read;
        public String headPortraitUrl;
        public String nikeName;
        public String time;
        public PostActionVo postActionVo;
        public TopicActionVo topicActionVo;

        public static class PostActionVo {
            public int id;
            public String content;
            public String pcontent;
            /** 1 while the comment is still there. */
            public int status;
            /** The post the comment belongs to, and the liked comment. */
            public int tid;
            public int postId;
        }

        public static class TopicActionVo {
            public int id;
            public String title;
            public String img;
            /** 1 while the post is still there. */
            public int status;
            /** The liked post. */
            public int tid;
        }
    }
}
