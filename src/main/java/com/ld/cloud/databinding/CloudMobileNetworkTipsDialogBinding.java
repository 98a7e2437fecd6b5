/*
 * Wraps the cloud_mobile_network_tips_dialog layout, which has a message text and two round
 * buttons, and exposes the root and each child as typed final fields. Both inflate overloads
 * create the layout unattached, add it to the parent if asked, and pass the root to bind. bind
 * looks up each child by id and either returns a binding or throws, naming the first view it could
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

public final class CloudMobileNetworkTipsDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundTextView cancelBtn;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final RoundTextView sureBtn;

  private CloudMobileNetworkTipsDialogBinding(@NonNull RelativeLayout rootView,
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
  public static CloudMobileNetworkTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudMobileNetworkTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false so that parent can still supply layout
    // params while the returned view stays the layout root. Attaching is done afterwards through
    // addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cloud_mobile_network_tips_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudMobileNetworkTipsDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed.
    // Lookups run in the order cancel, content, sure, and only the first missing view is reported.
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

      // The cast requires the layout's root element to be a RelativeLayout.
      return new CloudMobileNetworkTipsDialogBinding((RelativeLayout) rootView, cancelBtn,
          contentTv, sureBtn);
    }
    // getResourceName turns the numeric id into its readable resource name, so the exception
    // message shows the name and not the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
