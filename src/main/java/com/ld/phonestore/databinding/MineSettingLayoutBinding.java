/*
 * Declares the typed binding for mine_setting_layout. It exposes the back ImageView, a
 * MyRecyclerView and a center TextView as public final fields, and holds a @Bindable ClickProxy
 * that subclasses fill through setClick. The inflate and bind factories without a component pass
 * DataBindingUtil.getDefaultComponent() to deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.mine_setting_layout and cast the result to
 * this type.
 */
package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.game.widget.MyRecyclerView;
import com.ld.phonestore.R;

public abstract class MineSettingLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final MyRecyclerView recyclerView;
    @NonNull
    public final TextView tvCenter;

    /**
     * The views are located by a subclass and assigned once; _localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    protected MineSettingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBack, MyRecyclerView recyclerView, TextView tvCenter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
        this.tvCenter = tvCenter;
    }


    /**
     * Subclasses decide how storing the proxy affects pending bindings.
     */
    public abstract void setClick(@Nullable ClickProxy click);

    @Nullable
    public ClickProxy getClick() {
            return mClick;
        }
    @Bindable
    protected ClickProxy mClick;

    @NonNull
    public static MineSettingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MineSettingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (MineSettingLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.mine_setting_layout, root, attachToRoot, component);
    }


    @NonNull
    public static MineSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MineSettingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (MineSettingLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.mine_setting_layout, null, false, component);
    }


    /**
     * The view must be the root of an inflated mine_setting_layout; a binding of another type
     * makes the cast throw ClassCastException.
     */
    public static MineSettingLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MineSettingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (MineSettingLayoutBinding)bind(component, view, R.layout.mine_setting_layout);
    }
}
