package com.ld.phonestore.base.download.install.callback;

/** Progress of an XAPK install: what (step), the installed path on success, an error text. */
public interface OnXApkInstallListener {
    void callback(int what, String successPath, String exceptionDes);

    /** Unpacking progress, 0-100. */
    void callback(int progress);
}
