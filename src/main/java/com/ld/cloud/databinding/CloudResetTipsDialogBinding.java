/*
 * Typed view binding for the cloud_reset_tips_dialog layout, whose RelativeLayout root holds a
 * content text and two round buttons. Both inflate overloads inflate detached, add the root to the
 * parent if requested, and finish in bind. bind resolves the three children by id and throws on
 * the first one that is absent.
 */
package com.ld.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.cloud.R;
import com.ld.game.widget.RoundTextView;

public final class CloudResetTipsDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundTextView cancelBtn;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final RoundTextView sureBtn;

  private CloudResetTipsDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundTextView cancelBtn, @NonNull TextView contentTv,
      @NonNull RoundTextView sureBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.contentTv = contentTv;
    this.sureBtn = sureBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudResetTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudResetTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach false and then added explicitly. An attachToParent of true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.cloud_reset_tips_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudResetTipsDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each null check exit to the error path with id still naming the
    // missing view. Only the first missing view, in the order cancel, content, sure, is reported.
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

      // The binding is created only after all three lookups succeed. The root must be a
      // RelativeLayout for the cast.
      return new CloudResetTipsDialogBinding((RelativeLayout) rootView, cancelBtn, contentTv,
          sureBtn);
    }
    // The resource name of the missing id becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
