// Stand-in for the LD account SDK (com.ld.sdk.account, not served): listener of the sign-in stand-in AccountApiImpl.
package com.ld.sdk.account.listener;

import com.ld.sdk.account.api.result.PackageResultInfo;
import java.util.List;

public interface PackageCallback {
    void callback(List<PackageResultInfo.DataBean.ReceivedlistBean> list);
}
