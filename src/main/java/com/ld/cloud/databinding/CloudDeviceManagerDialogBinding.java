/*
 * Gives typed access to the views of the cloud_device_manager_dialog layout, so callers do not
 * have to look up each child by id. Both inflate overloads build the view tree and pass its root
 * to bind. bind finds seventeen child views by id and gives them, with the root, to the private
 * constructor. The binding holds nothing except these final references, each set once. If the root
 * is not an RFrameLayout, or any listed id is absent, bind throws rather than returning a partly
 * filled binding.
 */
package com.ld.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.cloud.R;
import com.ld.game.widget.RoundTextView;
import com.ruffian.library.widget.RFrameLayout;

public final class CloudDeviceManagerDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RFrameLayout.
   */
  @NonNull
  private final RFrameLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView copyTv;

  @NonNull
  public final TextView deviceIdTv;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final RoundTextView deviceVersion;

  @NonNull
  public final TextView hint;

  @NonNull
  public final LinearLayout installGameLayout;

  @NonNull
  public final LinearLayout modifyLayout;

  @NonNull
  public final LinearLayout rebootLayout;

  @NonNull
  public final LinearLayout renewalLayout;

  @NonNull
  public final LinearLayout resetLayout;

  @NonNull
  public final LinearLayout screenShotLayout;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Filled from the id tv_remain_time, so renaming that id in the layout must be matched in bind.
   */
  @NonNull
  public final TextView tvRemainTime;

  @NonNull
  public final LinearLayout uploadFileLayout;

  /**
   * Private, so bind is the only way to get an instance, and its null checks are what make every
   * field non-null.
   */
  private CloudDeviceManagerDialogBinding(@NonNull RFrameLayout rootView, @NonNull ImageView close,
      @NonNull TextView contentTv, @NonNull TextView copyTv, @NonNull TextView deviceIdTv,
      @NonNull ImageView deviceImg, @NonNull TextView deviceName,
      @NonNull RoundTextView deviceVersion, @NonNull TextView hint,
      @NonNull LinearLayout installGameLayout, @NonNull LinearLayout modifyLayout,
      @NonNull LinearLayout rebootLayout, @NonNull LinearLayout renewalLayout,
      @NonNull LinearLayout resetLayout, @NonNull LinearLayout screenShotLayout,
      @NonNull ConstraintLayout titleLayout, @NonNull TextView tvRemainTime,
      @NonNull LinearLayout uploadFileLayout) {
    this.rootView = rootView;
    this.close = close;
    this.contentTv = contentTv;
    this.copyTv = copyTv;
    this.deviceIdTv = deviceIdTv;
    this.deviceImg = deviceImg;
    this.deviceName = deviceName;
    this.deviceVersion = deviceVersion;
    this.hint = hint;
    this.installGameLayout = installGameLayout;
    this.modifyLayout = modifyLayout;
    this.rebootLayout = rebootLayout;
    this.renewalLayout = renewalLayout;
    this.resetLayout = resetLayout;
    this.screenShotLayout = screenShotLayout;
    this.titleLayout = titleLayout;
    this.tvRemainTime = tvRemainTime;
    this.uploadFileLayout = uploadFileLayout;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout parameters are not resolved against any container and
   * nothing is attached.
   */
  @NonNull
  public static CloudDeviceManagerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDeviceManagerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because attaching here would make inflate return
    // the parent rather than the new root, and bind would then search and cast the wrong view; the
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.cloud_device_manager_dialog, parent, false);
    // If attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root already inflated from this layout, for example one inflated elsewhere, and
   * fails loudly instead of producing nulls.
   */
  @NonNull
  public static CloudDeviceManagerDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A break leaves the block with id still holding the lookup that failed, and skips the return.
    // The lookups run in a fixed order, so only the first missing id is reported: if close is
    // absent, later ids are never checked.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.copyTv;
      TextView copyTv = rootView.findViewById(id);
      if (copyTv == null) {
        break missingId;
      }

      id = R.id.deviceIdTv;
      TextView deviceIdTv = rootView.findViewById(id);
      if (deviceIdTv == null) {
        break missingId;
      }

      id = R.id.deviceImg;
      ImageView deviceImg = rootView.findViewById(id);
      if (deviceImg == null) {
        break missingId;
      }

      id = R.id.deviceName;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.deviceVersion;
      RoundTextView deviceVersion = rootView.findViewById(id);
      if (deviceVersion == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.installGameLayout;
      LinearLayout installGameLayout = rootView.findViewById(id);
      if (installGameLayout == null) {
        break missingId;
      }

      id = R.id.modifyLayout;
      LinearLayout modifyLayout = rootView.findViewById(id);
      if (modifyLayout == null) {
        break missingId;
      }

      id = R.id.rebootLayout;
      LinearLayout rebootLayout = rootView.findViewById(id);
      if (rebootLayout == null) {
        break missingId;
      }

      id = R.id.renewalLayout;
      LinearLayout renewalLayout = rootView.findViewById(id);
      if (renewalLayout == null) {
        break missingId;
      }

      id = R.id.resetLayout;
      LinearLayout resetLayout = rootView.findViewById(id);
      if (resetLayout == null) {
        break missingId;
      }

      id = R.id.screenShotLayout;
      LinearLayout screenShotLayout = rootView.findViewById(id);
      if (screenShotLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      TextView tvRemainTime = rootView.findViewById(id);
      if (tvRemainTime == null) {
        break missingId;
      }

      id = R.id.uploadFileLayout;
      LinearLayout uploadFileLayout = rootView.findViewById(id);
      if (uploadFileLayout == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; the cast throws ClassCastException if the
      // root is not an RFrameLayout.
      return new CloudDeviceManagerDialogBinding((RFrameLayout) rootView, close, contentTv,
          copyTv, deviceIdTv, deviceImg, deviceName, deviceVersion, hint, installGameLayout,
          modifyLayout, rebootLayout, renewalLayout, resetLayout, screenShotLayout, titleLayout,
          tvRemainTime, uploadFileLayout);
    }
    // Turns the numeric id into its full resource name, for example one ending in id/hint, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so a layout edit that drops or
    // renames a view fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
