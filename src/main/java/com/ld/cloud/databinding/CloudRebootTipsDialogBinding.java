/*
 * Typed view binding for the cloud_reboot_tips_dialog layout: a RelativeLayout root with a content
 * text and two round buttons. inflate builds the layout detached, optionally attaches it, and then
 * binds. bind either returns all three children as fields or throws, naming the first id it could
 * not find.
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

public final class CloudRebootTipsDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundTextView cancelBtn;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final RoundTextView sureBtn;

  private CloudRebootTipsDialogBinding(@NonNull RelativeLayout rootView,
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
  public static CloudRebootTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudRebootTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView separately means parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.cloud_reboot_tips_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudRebootTipsDialogBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup jumps past the return with id set to the missing view. The order cancel,
    // content, sure decides which view is reported if several are absent.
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

      // The cast assumes the layout's root is a RelativeLayout.
      return new CloudRebootTipsDialogBinding((RelativeLayout) rootView, cancelBtn, contentTv,
          sureBtn);
    }
    // The id is converted to its resource name so that the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
