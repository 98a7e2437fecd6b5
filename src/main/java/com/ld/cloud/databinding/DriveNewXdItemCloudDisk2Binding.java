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
import com.ruffian.library.widget.RTextView;

/**
 * View binding for R.layout.drive_new_xd_item_cloud_disk2: 9 view(s) found by id under a LinearLayout root.
 */
public final class DriveNewXdItemCloudDisk2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RTextView btnControl;

  @NonNull
  public final View clRoot;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView packageName;

  @NonNull
  public final ImageView selectImg;

  @NonNull
  public final TextView sizeVersion;

  @NonNull
  public final TextView tvState;

  private DriveNewXdItemCloudDisk2Binding(@NonNull LinearLayout rootView, @NonNull RTextView btnControl, @NonNull View clRoot, @NonNull ImageView icon, @NonNull LinearLayout itemLayout, @NonNull TextView name, @NonNull TextView packageName, @NonNull ImageView selectImg, @NonNull TextView sizeVersion, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.btnControl = btnControl;
    this.clRoot = clRoot;
    this.icon = icon;
    this.itemLayout = itemLayout;
    this.name = name;
    this.packageName = packageName;
    this.selectImg = selectImg;
    this.sizeVersion = sizeVersion;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriveNewXdItemCloudDisk2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriveNewXdItemCloudDisk2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drive_new_xd_item_cloud_disk2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriveNewXdItemCloudDisk2Binding bind(@NonNull View rootView) {
    // Records the id checked last, so the exception names the view not found.
    int id;
    missingId: {
      id = R.id.btn_control;
      RTextView btnControl = rootView.findViewById(id);
      if (btnControl == null) {
        break missingId;
      }

      id = R.id.cl_root;
      View clRoot = rootView.findViewById(id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_layout;
      LinearLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.package_name;
      TextView packageName = rootView.findViewById(id);
      if (packageName == null) {
        break missingId;
      }

      id = R.id.select_img;
      ImageView selectImg = rootView.findViewById(id);
      if (selectImg == null) {
        break missingId;
      }

      id = R.id.size_version;
      TextView sizeVersion = rootView.findViewById(id);
      if (sizeVersion == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      return new DriveNewXdItemCloudDisk2Binding((LinearLayout) rootView, btnControl, clRoot, icon, itemLayout, name, packageName, selectImg, sizeVersion, tvState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
