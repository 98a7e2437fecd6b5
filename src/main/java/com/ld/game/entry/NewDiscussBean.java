/*
 * Holds one page of comments together with a result code and message. Each record carries its
 * author in UserInfoDTO, its counters in NumInfo, image URLs and a list of SubCommentsDTO replies.
 * The record and all three nested types implement Serializable, so a record and its nested objects
 * can go through Java serialization, provided the lists themselves are serializable.
 */
package com.ld.game.entry;

import java.io.Serializable;
import java.util.List;

public class NewDiscussBean {

    public int code;
    public DataDTO data;
    public String message;

    public static class DataDTO {

        public int current;
        public boolean hitCount;
        public boolean optimizeCountSql;
        public int pages;
        public boolean searchCount;
        public int size;
        public int total;
        public List<Object> orders;
        public List<RecordsDTO> records;


        public static class RecordsDTO implements Serializable {

            public String content;
            public String createTime;
            public int level;
            /**
             * relateId is a String here, while ArticleNewDataBean's record keeps relateId as an
             * int.
             */
            public String relateId;
            /**
             * A separate field from subComments; nothing here keeps it in step with
             * subComments.size().
             */
            public int subCommentNum;
            public NumInfo numInfo;
            public String id;
            public String userId;
            public UserInfoDTO userInfo;
            public String userIp;
            public List<String> imgs;
            public List<SubCommentsDTO> subComments;

            public static class SubCommentsDTO implements Serializable {

                public String authorName;
                public String content;
                public String createTime;
                public String id;
                public String targetName;
                public String targetUserId;
                public String userId;
                public List<String> imgs;
            }

            public static class NumInfo implements Serializable {

                public int commendNum;
                public int supportNum;
                public int supported;
            }

            public static class UserInfoDTO implements Serializable {

                public String headPortraitUrl;
                public String userName;
                public String userId;

            }
        }
    }
}
