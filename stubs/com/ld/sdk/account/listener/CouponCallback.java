// Stand-in for the LD account SDK (com.ld.sdk.account, not served): listener of the sign-in stand-in AccountApiImpl.
package com.ld.sdk.account.listener;

import com.ld.sdk.account.api.result.CouponResultInfo;

public interface CouponCallback {
    void callback(CouponResultInfo data);
}
