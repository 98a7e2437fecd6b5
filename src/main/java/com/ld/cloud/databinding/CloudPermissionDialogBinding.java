/*
 * Gives typed access to the views of the cloud_permission_dialog layout: a RelativeLayout root
 * holding a content text and two round buttons. Callers either inflate, which creates the layout
 * unattached and adds it to a parent if asked before binding, or call bind on an existing root.
 * bind succeeds only when all three child ids are found under that root.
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

public final class CloudPermissionDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundTextView cancelBtn;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final RoundTextView sureBtn;

  private CloudPermissionDialogBinding(@NonNull RelativeLayout rootView,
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
  public static CloudPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand. If attachToParent is true
    // and parent is null, the addView call throws.
    View root = inflater.inflate(R.layout.cloud_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudPermissionDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first null result. id then holds that view's id, and the code after
    // the block turns it into the exception message.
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

      // All three children were found, so the binding is built. The cast assumes the inflated root
      // is a RelativeLayout.
      return new CloudPermissionDialogBinding((RelativeLayout) rootView, cancelBtn, contentTv,
          sureBtn);
    }
    // The failure surfaces as a NullPointerException whose message carries the resource name of
    // the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
