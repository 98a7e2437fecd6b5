package com.ld.phonestore.login.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/** Image loading of the account pages. */
public class LoginGlideUtils {
    public static void displayImage(String url, ImageView imageView) {
        if (imageView == null) return;
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /** Loads url as a round image (avatars). */
    public static void displayRiOvalImage(String url, ImageView imageView) {
        if (imageView == null) return;
        Glide.with(imageView.getContext()).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
