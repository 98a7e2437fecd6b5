package com.ld.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.cloud.R;
import com.ruffian.library.widget.RTextView;

/**
 * View binding for R.layout.cloud_android_verson_bg: 1 view(s) found by id under a FrameLayout root.
 */
public final class CloudAndroidVersonBgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RTextView tv;

  private CloudAndroidVersonBgBinding(@NonNull FrameLayout rootView, @NonNull RTextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudAndroidVersonBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudAndroidVersonBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cloud_android_verson_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudAndroidVersonBgBinding bind(@NonNull View rootView) {
    // Records the id checked last, so the exception names the view not found.
    int id;
    missingId: {
      id = R.id.tv;
      RTextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      return new CloudAndroidVersonBgBinding((FrameLayout) rootView, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
