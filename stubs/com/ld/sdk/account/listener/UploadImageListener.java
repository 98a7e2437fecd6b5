// Stand-in for the LD account SDK (com.ld.sdk.account, not served): listener of the sign-in stand-in AccountApiImpl.
package com.ld.sdk.account.listener;

public interface UploadImageListener {
    /** code 1 = uploaded (message is the link), otherwise message is the error. */
    void callBack(int code, String message);
}
