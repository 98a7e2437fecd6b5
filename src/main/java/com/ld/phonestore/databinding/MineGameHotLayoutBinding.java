/*
 * Declares the typed binding for mine_game_hot_layout. It holds five public final view references
 * assigned once in the constructor, a @Bindable ClickProxy field that subclasses fill through
 * setClick, and static factories. The factories without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those overloads call
 * ViewDataBinding.inflateInternal or bind with R.layout.mine_game_hot_layout and cast the result
 * to this type.
 */
package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;

public abstract class MineGameHotLayoutBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView contentRv;
    @NonNull
    public final View hotHeadLayout;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView tvCenter;

    /**
     * Subclasses locate the views in the inflated layout and pass them here; _localFieldCount goes
     * to ViewDataBinding unchanged.
     */
    protected MineGameHotLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView contentRv, View hotHeadLayout, ImageView ivBack, NestedScrollView scrollView
        , TextView tvCenter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentRv = contentRv;
        this.hotHeadLayout = hotHeadLayout;
        this.ivBack = ivBack;
        this.scrollView = scrollView;
        this.tvCenter = tvCenter;
    }


    /**
     * Each subclass decides whether storing the proxy also marks bindings dirty and schedules a
     * rebind.
     */
    public abstract void setClick(@Nullable ClickProxy click);

    @Nullable
    public ClickProxy getClick() {
            return mClick;
        }
    @Bindable
    protected ClickProxy mClick;

    @NonNull
    public static MineGameHotLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MineGameHotLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (MineGameHotLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.mine_game_hot_layout, root, attachToRoot, component);
    }


    @NonNull
    public static MineGameHotLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MineGameHotLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (MineGameHotLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.mine_game_hot_layout, null, false, component);
    }


    /**
     * The view must be the root of an inflated mine_game_hot_layout; the cast fails with
     * ClassCastException if the binding produced for that layout is another type.
     */
    public static MineGameHotLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MineGameHotLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (MineGameHotLayoutBinding)bind(component, view, R.layout.mine_game_hot_layout);
    }
}
