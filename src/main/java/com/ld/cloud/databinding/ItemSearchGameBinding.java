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
 * View binding for R.layout.item_search_game: 8 view(s) found by id under a LinearLayout root.
 */
public final class ItemSearchGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageChannel;

  @NonNull
  public final ImageView imageMore;

  @NonNull
  public final LinearLayout llChannel;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final RTextView tvInstall;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  private ItemSearchGameBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull ImageView imageChannel, @NonNull ImageView imageMore, @NonNull LinearLayout llChannel, @NonNull TextView tvChannel, @NonNull RTextView tvInstall, @NonNull TextView tvName, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.image = image;
    this.imageChannel = imageChannel;
    this.imageMore = imageMore;
    this.llChannel = llChannel;
    this.tvChannel = tvChannel;
    this.tvInstall = tvInstall;
    this.tvName = tvName;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchGameBinding bind(@NonNull View rootView) {
    // Records the id checked last, so the exception names the view not found.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_channel;
      ImageView imageChannel = rootView.findViewById(id);
      if (imageChannel == null) {
        break missingId;
      }

      id = R.id.image_more;
      ImageView imageMore = rootView.findViewById(id);
      if (imageMore == null) {
        break missingId;
      }

      id = R.id.ll_channel;
      LinearLayout llChannel = rootView.findViewById(id);
      if (llChannel == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      TextView tvChannel = rootView.findViewById(id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_install;
      RTextView tvInstall = rootView.findViewById(id);
      if (tvInstall == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      return new ItemSearchGameBinding((LinearLayout) rootView, image, imageChannel, imageMore, llChannel, tvChannel, tvInstall, tvName, tvState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
