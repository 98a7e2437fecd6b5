package com.ld.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.cloud.R;

/**
 * View binding for R.layout.yun_ld_phone_select_device_item: 6 view(s) found by id under a LinearLayout root.
 */
public final class YunLdPhoneSelectDeviceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final View rlDevice;

  @NonNull
  public final ImageView selectImg;

  @NonNull
  public final TextView tvAndroidVersion;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvName;

  private YunLdPhoneSelectDeviceItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivType, @NonNull View rlDevice, @NonNull ImageView selectImg, @NonNull TextView tvAndroidVersion, @NonNull TextView tvDeviceId, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.rlDevice = rlDevice;
    this.selectImg = selectImg;
    this.tvAndroidVersion = tvAndroidVersion;
    this.tvDeviceId = tvDeviceId;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YunLdPhoneSelectDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YunLdPhoneSelectDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yun_ld_phone_select_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YunLdPhoneSelectDeviceItemBinding bind(@NonNull View rootView) {
    // Records the id checked last, so the exception names the view not found.
    int id;
    missingId: {
      id = R.id.iv_type;
      ImageView ivType = rootView.findViewById(id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.rl_device;
      View rlDevice = rootView.findViewById(id);
      if (rlDevice == null) {
        break missingId;
      }

      id = R.id.select_img;
      ImageView selectImg = rootView.findViewById(id);
      if (selectImg == null) {
        break missingId;
      }

      id = R.id.tv_android_version;
      TextView tvAndroidVersion = rootView.findViewById(id);
      if (tvAndroidVersion == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      TextView tvDeviceId = rootView.findViewById(id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new YunLdPhoneSelectDeviceItemBinding((LinearLayout) rootView, ivType, rlDevice, selectImg, tvAndroidVersion, tvDeviceId, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
