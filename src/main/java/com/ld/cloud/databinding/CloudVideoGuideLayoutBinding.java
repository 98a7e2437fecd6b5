/*
 * Holds typed references to the FrameLayout root of R.layout.cloud_video_guide_layout and its
 * close container and JzVideoView. inflate never lets the inflater attach the root: it adds the
 * root to parent itself when asked, then calls bind. bind checks close first and then video_view,
 * and fails on the first one missing.
 */
package com.ld.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.cloud.R;
import com.ld.game.view.JzVideoView;

public final class CloudVideoGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout close;

  @NonNull
  public final JzVideoView videoView;

  private CloudVideoGuideLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout close,
      @NonNull JzVideoView videoView) {
    this.rootView = rootView;
    this.close = close;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudVideoGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudVideoGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself, which bind requires.
    View root = inflater.inflate(R.layout.cloud_video_guide_layout, parent, false);
    // A null parent with attachToParent true fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudVideoGuideLayoutBinding bind(@NonNull View rootView) {
    int id;
    // On a missing view, id holds its id when control leaves the block, so the exception message
    // below names it.
    missingId: {
      id = R.id.close;
      FrameLayout close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.video_view;
      JzVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new CloudVideoGuideLayoutBinding((FrameLayout) rootView, close, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
