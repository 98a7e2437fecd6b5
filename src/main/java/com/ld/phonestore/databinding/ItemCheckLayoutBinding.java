/*
 * Declares the binding type for the item_check_layout layout: a protected @Bindable ApkInfo field
 * with a getter, an abstract setM left to the implementation, and static bind and inflate helpers.
 * Each helper ends in ViewDataBinding.bind or inflateInternal with the layout id, uses
 * DataBindingUtil's default component when none is passed, and casts the result to this type.
 */
package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;
import com.ld.phonestore.base.download.ApkInfo;

public abstract class ItemCheckLayoutBinding extends ViewDataBinding {

    @Bindable
    protected ApkInfo mM;

    protected ItemCheckLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static ItemCheckLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCheckLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemCheckLayoutBinding) ViewDataBinding.bind(component, view, R.layout.item_check_layout);
    }

    @NonNull
    public static ItemCheckLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCheckLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCheckLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemCheckLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_check_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemCheckLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so no parent layout parameters are
        // applied to the inflated root.
        return (ItemCheckLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_check_layout, null, false, component);
    }

    public abstract void setM(@Nullable ApkInfo app);

    @Nullable
    public ApkInfo getM() {
        // Returns the model last stored by ItemCheckLayoutBindingImpl.setM, or null before one is
        // set.
        return mM;
    }
}
