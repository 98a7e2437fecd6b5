package com.ld.game.entry;

import java.io.Serializable;
import java.util.List;

/** A page of the replies to one game comment. */
public class GameCommendSubBean implements Serializable {
    public int current;
    public int size;
    public int total;
    public int pages;
    public List<RecordsDTO> records;

    public static class RecordsDTO implements Serializable {
        public String id;
        public String content;
        public String createTime;
        public String userId;
        public String userName;
        public String headPortraitUrl;
        public String userIp;
        public String targetName;
        public String targetUserId;
        /** 1 when the signed-in user liked the reply. */
        public int supported;
        public int supportNum;
    }
}
