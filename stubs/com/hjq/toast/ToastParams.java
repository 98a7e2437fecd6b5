// Stand-in for Toaster (com.hjq.toast, getActivity/Toaster 12.x): ToastParams, one toast's text, duration and style.
package com.hjq.toast;

import com.hjq.toast.style.IToastStyle;

public class ToastParams {
    public CharSequence text;
    /** Toast.LENGTH_SHORT or Toast.LENGTH_LONG; -1 picks by the text length. */
    public int duration = -1;
    public IToastStyle<?> style;
}
