// Stand-in for the LD account SDK (com.ld.sdk.account, not served): listener of the sign-in stand-in AccountApiImpl.
package com.ld.sdk.account.listener;

import com.ld.sdk.account.entry.info.VipInfo;

public interface VipInfoListener {
    void callback(VipInfo info);
}
