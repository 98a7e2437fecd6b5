/*
 * Gives typed access to the cancel button, content text and confirm button of the
 * dialog_pay_verify layout, whose root is a FrameLayout. inflate creates the view tree and passes
 * its root to bind. bind looks up the three ids in order and builds the binding only when all are
 * present; otherwise it throws, naming the first missing id.
 */
package com.ld.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.cloud.R;
import com.ld.game.widget.RoundTextView;

public final class DialogPayVerifyBinding implements ViewBinding {

    @NonNull
    public final RoundTextView cancelBtn;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final RoundTextView sureBtn;

    @NonNull
    private final FrameLayout rootView;

    private DialogPayVerifyBinding(
            @NonNull FrameLayout rootView,
            @NonNull RoundTextView cancelBtn,
            @NonNull TextView contentTv,
            @NonNull RoundTextView sureBtn
    ) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.contentTv = contentTv;
        this.sureBtn = sureBtn;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPayVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPayVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and then added by hand, so the returned root is the dialog view, not
        // the parent. Passing attachToParent true with a null parent fails in addView.
        View root = inflater.inflate(R.layout.dialog_pay_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPayVerifyBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the error path names the id that failed, for example
        // sure_btn when only the last lookup returns null.
        int id;
        missingId: {
            id = R.id.cancel_btn;
            RoundTextView cancelBtn = rootView.findViewById(id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.content_tv;
            TextView contentTv = rootView.findViewById(id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.sure_btn;
            RoundTextView sureBtn = rootView.findViewById(id);
            if (sureBtn == null) {
                break missingId;
            }

            // Casts the passed view to FrameLayout; a different root type throws
            // ClassCastException.
            return new DialogPayVerifyBinding((FrameLayout) rootView, cancelBtn, contentTv,
                    sureBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
