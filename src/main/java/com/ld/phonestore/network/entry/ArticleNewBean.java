/*
 * Wraps one article response with its content, a linked game and a NumInfoDTO. The collected and
 * supported ints in NumInfoDTO act as on/off flags that its methods read and flip.
 */
package com.ld.phonestore.network.entry;

import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.util.List;

public class ArticleNewBean {

    public int code;
    public String message;
    public DataDTO data;

    public static class DataDTO {

        public String content;
        public String cover;
        public int fid;
        public GameInfo gameInfo;
        public String id;
        public NumInfoDTO numInfo;
        public int relateId;
        public String title;

        public static class GameInfo {

            public String appDesc;
            public String appDownloadUrl;
            public String appPackageName;
            public String appType;
            public List<String> appTypeList;
            public String createTime;
            public int gameDownloadNum;
            public String gameName;
            public int gameSize;
            public String gameSltUrl;
            public int id;
            public int reserNum;
            public int status;
            public String updateTime;
        }

        public static class NumInfoDTO {

            public int collected;
            public int supported;
            public int viewNum;

            /**
             * Only the value 1 counts as collected; 0 or any other number, such as 2, reads as
             * false.
             */
            public boolean isCollected() {
                return collected == 1;
            }

            /**
             * Flips the flag: 1 becomes 0, and any other value, such as 0 or 2, becomes 1. Any
             * Throwable raised is passed to MethodExceptionHandler.handleException and is not
             * propagated.
             */
            public void toggleCollect() {
                try {
                    collected = (collected == 1 ? 0 : 1);
                } catch (Throwable throwable) {
                    MethodExceptionHandler.handleException(throwable);
                }
            }

            public boolean isSupported() {
                return supported == 1;
            }

            /**
             * Applies the same rule as toggleCollect to supported. Two calls starting from 0
             * return to 0, but two calls starting from 2 end at 0, not 2.
             */
            public void toggleSupport() {
                try {
                    supported = (supported == 1 ? 0 : 1);
                } catch (Throwable throwable) {
                    MethodExceptionHandler.handleException(throwable);
                }
            }

        }
    }
}
