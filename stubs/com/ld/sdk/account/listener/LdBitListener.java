// Stand-in for the LD account SDK (com.ld.sdk.account, not served): listener of the sign-in stand-in AccountApiImpl.
package com.ld.sdk.account.listener;

public interface LdBitListener {
    /** code 1000 = ok; message = balance, data = first-charge flag ("1" when nothing was charged yet). */
    void ldBit(int code, String label, String message, String detail, String extra, int number, String data);
}
