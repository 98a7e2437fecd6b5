// Stand-in for Toaster (com.hjq.toast, getActivity/Toaster 12.x): BlackToastStyle, the default style (white text on a dark rounded box).
package com.hjq.toast.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class BlackToastStyle implements IToastStyle<TextView> {
    @Override
    public TextView createView(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(context);
        textView.setId(android.R.id.message);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int h = (int) (24 * density), v = (int) (16 * density);
        textView.setPadding(h, v, h, v);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xB3000000);
        background.setCornerRadius(10 * density);
        textView.setBackground(background);
        return textView;
    }
}
