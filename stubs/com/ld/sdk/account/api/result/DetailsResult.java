// Stand-in for the LD account SDK (com.ld.sdk.account, not served): data bean of the sign-in stand-in AccountApiImpl.
package com.ld.sdk.account.api.result;

import com.ld.sdk.account.entry.info.DetailsInfo;
import java.util.ArrayList;
import java.util.List;

public class DetailsResult {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<DetailsInfo> gamebilllist = new ArrayList<>();
        public List<DetailsInfo> ldbitbilllist = new ArrayList<>();
    }
}
