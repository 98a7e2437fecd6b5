// Stand-in for the LD account SDK (com.ld.sdk.account, not served): data bean of the sign-in stand-in AccountApiImpl.
package com.ld.sdk.account.api.result;

import java.util.ArrayList;
import java.util.List;

public class PackageResultInfo {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<ReceivedlistBean> receivedlist = new ArrayList<>();

        public static class ReceivedlistBean {
            public int id;
            public String gameName;
            public String packageName;
            public String packageCode;
            public String packageDesc;
            public String packageContent;
            public String packageFunction;
            public String packageSltUrl;
        }
    }
}
