// Stand-in for the LD account SDK (com.ld.sdk.account, not served): listener of the sign-in stand-in AccountApiImpl.
package com.ld.sdk.account.listener;

import java.util.List;

public interface UploadImageListListener {
    void callBack(int code, String message, List<String> list);
}
