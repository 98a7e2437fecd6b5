/*
 * Dialog reporting a completed payment. It shows the amount as a plain integer and shows or hides
 * a tv_double view depending on the flag passed in. onCreate sets up the window before the
 * content: full width, wrapped height, transparent background, centered. The sure and close
 * buttons do the same thing, dismissing the dialog, and any exception is sent to
 * MethodExceptionHandler.
 */
package com.ld.phonestore.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class PaySuccessfulDialog extends Dialog {
    /**
     * Both values are set in the constructor and read only in onCreate, so changes after creation
     * are not shown.
     */
    private int mAmount = 0;
    private boolean mVisDouble = false;

    public PaySuccessfulDialog(@NonNull Context context, int amount, boolean visDouble) {
        super(context);
        mAmount = amount;
        mVisDouble = visDouble;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            Window window = getWindow();
            // Window settings are applied before setContentView, and the transparent background
            // lets the layout's own shapes show.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
            setContentView(R.layout.pay_successful_dialog);

            TextView amountTv = findViewById(R.id.tv_amount);
            // The amount is shown as its decimal digits with no formatting, so 30 shows as "30".
            amountTv.setText(String.valueOf(mAmount));
            View textDouble = findViewById(R.id.tv_double);
            // GONE, rather than INVISIBLE, also removes the view's space from the layout.
            textDouble.setVisibility(mVisDouble ? View.VISIBLE: View.GONE);

            findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        dismiss();
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });

            // The close button behaves the same as the sure button; neither one reports which was
            // pressed.
            findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        dismiss();
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
