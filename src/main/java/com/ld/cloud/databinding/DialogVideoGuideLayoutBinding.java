/*
 * Declares the data-binding view holder for dialog_video_guide_layout, with final fields for the
 * close area, the video container and the video player. Every inflate and bind overload ends in a
 * ViewDataBinding helper keyed by this layout id and casts its result to this type. The
 * undeprecated overloads fill in DataBindingUtil's default component and forward to the deprecated
 * ones that take a component explicitly.
 */
package com.ld.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.cloud.R;
import com.ld.game.view.JzVideoView;

public abstract class DialogVideoGuideLayoutBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout close;
    @NonNull
    public final LinearLayout videoLayout;
    @NonNull
    public final JzVideoView videoView;


    /**
     * Protected because instances are made through the static helpers. The local field count is
     * forwarded to ViewDataBinding, which uses it to size its tracking of observed fields.
     */
    protected DialogVideoGuideLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout close
        , LinearLayout videoLayout
        , JzVideoView videoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.videoLayout = videoLayout;
        this.videoView = videoView;
    }

    @NonNull
    public static DialogVideoGuideLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogVideoGuideLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // The layout id selects the concrete binding class, so this cast holds only if that class
        // extends this one.
        return (DialogVideoGuideLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_video_guide_layout,
                    root, attachToRoot, component);
    }
    @NonNull
    public static DialogVideoGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogVideoGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Same as the four-argument form, with no parent and no attachment.
        return (DialogVideoGuideLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_video_guide_layout,
                    null, false, component);
    }
    public static DialogVideoGuideLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogVideoGuideLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogVideoGuideLayoutBinding)bind(component, view, R.layout.dialog_video_guide_layout);
    }
}
