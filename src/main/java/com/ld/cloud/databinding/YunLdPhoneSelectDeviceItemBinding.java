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
 * View binding for R.layout.yun_ld_phone_select_device_item: 18 view(s) found by id under a LinearLayout root.
 */
public final class YunLdPhoneSelectDeviceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final View errorBackground;

  @NonNull
  public final TextView futureMaintain;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final View rlDevice;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView selectImg;

  @NonNull
  public final TextView statusHintTv;

  @NonNull
  public final ImageView statusImg;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusReason;

  @NonNull
  public final TextView tvAndroidVersion;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvName;

  private YunLdPhoneSelectDeviceItemBinding(@NonNull LinearLayout rootView, @NonNull View backgroundView, @NonNull ImageView deviceImg, @NonNull TextView deviceName, @NonNull View errorBackground, @NonNull TextView futureMaintain, @NonNull ImageView img, @NonNull LinearLayout itemLayout, @NonNull ImageView ivType, @NonNull View rlDevice, @NonNull LinearLayout rootLayout, @NonNull ImageView selectImg, @NonNull TextView statusHintTv, @NonNull ImageView statusImg, @NonNull LinearLayout statusLayout, @NonNull TextView statusReason, @NonNull TextView tvAndroidVersion, @NonNull TextView tvDeviceId, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.deviceImg = deviceImg;
    this.deviceName = deviceName;
    this.errorBackground = errorBackground;
    this.futureMaintain = futureMaintain;
    this.img = img;
    this.itemLayout = itemLayout;
    this.ivType = ivType;
    this.rlDevice = rlDevice;
    this.rootLayout = rootLayout;
    this.selectImg = selectImg;
    this.statusHintTv = statusHintTv;
    this.statusImg = statusImg;
    this.statusLayout = statusLayout;
    this.statusReason = statusReason;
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
      id = R.id.background_view;
      View backgroundView = rootView.findViewById(id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.device_img;
      ImageView deviceImg = rootView.findViewById(id);
      if (deviceImg == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.error_background;
      View errorBackground = rootView.findViewById(id);
      if (errorBackground == null) {
        break missingId;
      }

      id = R.id.future_maintain;
      TextView futureMaintain = rootView.findViewById(id);
      if (futureMaintain == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.item_layout;
      LinearLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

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

      id = R.id.root_layout;
      LinearLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.select_img;
      ImageView selectImg = rootView.findViewById(id);
      if (selectImg == null) {
        break missingId;
      }

      id = R.id.status_hint_tv;
      TextView statusHintTv = rootView.findViewById(id);
      if (statusHintTv == null) {
        break missingId;
      }

      id = R.id.status_img;
      ImageView statusImg = rootView.findViewById(id);
      if (statusImg == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = rootView.findViewById(id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.status_reason;
      TextView statusReason = rootView.findViewById(id);
      if (statusReason == null) {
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

      return new YunLdPhoneSelectDeviceItemBinding((LinearLayout) rootView, backgroundView, deviceImg, deviceName, errorBackground, futureMaintain, img, itemLayout, ivType, rlDevice, rootLayout, selectImg, statusHintTv, statusImg, statusLayout, statusReason, tvAndroidVersion, tvDeviceId, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
