// Stand-in for the LD account SDK (com.ld.sdk.account, not served): data bean of the sign-in stand-in AccountApiImpl.
package com.ld.sdk.account.api.result;

import java.util.ArrayList;
import java.util.List;

public class CouponResultInfo {
    public int code;
    public String msg;
    public List<CouponBean> data = new ArrayList<>();

    public static class CouponBean {
        public int id;
        public String name;
        public int amount;
        public String expireTime;
    }
}
