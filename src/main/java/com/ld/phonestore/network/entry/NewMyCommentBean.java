package com.ld.phonestore.network.entry;

import java.util.List;

/** The user's comments (articles and games). */
public class NewMyCommentBean {
    public int total;
    public List<Records> records;

    public static class Records {
        public String id;
        public String type;
        public String relateId;
        public String content;
        public String cover;
        public String createTime;
        public String targetName;
        public String userId;
        public UserInfo userInfo;
        /** -1 when the commented item was taken down. */
        public int status;

        public static class UserInfo {
            public String userName;
            public String portrait;
        }
    }
}
