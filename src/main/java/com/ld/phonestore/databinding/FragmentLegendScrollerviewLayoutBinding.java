/*
 * Typed handle for the fragment_legend_scrollerview_layout view tree, holding one final reference
 * per exposed view that is filled once by the generated subclass constructor. Static factories
 * either inflate the layout or bind an existing tree through ViewDataBinding. Overloads without a
 * component fetch DataBindingUtil's default component and delegate to the overload that takes one.
 * All paths therefore reach inflateInternal or bind with the same layout resource id, and the
 * result is cast to this type.
 */
package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.game.widget.HorizontallyNestRecyclerView;
import com.ld.game.widget.NestScrollParentInterceptView;
import com.ld.phonestore.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import net.lucode.hackware.gamemodel.magicindicator.MagicIndicator;

public abstract class FragmentLegendScrollerviewLayoutBinding extends ViewDataBinding {

    @NonNull
    public final Banner banner;

    @NonNull
    public final ConstraintLayout clInfo;

    @NonNull
    public final ConstraintLayout clLegend;

    /**
     * Has no id entry in the subclass table and is located through its binding tag at array slot
     * 1.
     */
    @NonNull
    public final LinearLayout containerLl2;

    @NonNull
    public final HorizontallyNestRecyclerView contentRc;

    @NonNull
    public final FrameLayout frContainer;

    @NonNull
    public final ImageView imageMore;

    @NonNull
    public final LinearLayout indicatorContainer;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final LinearLayout llOpen;

    @NonNull
    public final MagicIndicator magicIndicator;

    /**
     * Root of the inflated tree, taken from slot 0 of the subclass's binding array.
     */
    @NonNull
    public final FrameLayout parent;

    @NonNull
    public final NestScrollParentInterceptView rcContainer;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitle1;

    @NonNull
    public final ViewPager2 vpCard;

    @NonNull
    public final ViewPager2 vpLegend;

    /**
     * Argument order must match the subclass super call exactly. Several parameters share a type
     * (four LinearLayouts, and two each of ConstraintLayout, FrameLayout, TextView and
     * ViewPager2), so a swap still compiles but wires the wrong view to a field.
     */
    protected FragmentLegendScrollerviewLayoutBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            Banner banner,
            ConstraintLayout clInfo,
            ConstraintLayout clLegend,
            LinearLayout containerLl2,
            HorizontallyNestRecyclerView contentRc,
            FrameLayout frContainer,
            ImageView imageMore,
            LinearLayout indicatorContainer,
            LinearLayout llContainer,
            LinearLayout llOpen,
            MagicIndicator magicIndicator,
            FrameLayout parent,
            NestScrollParentInterceptView rcContainer,
            SmartRefreshLayout refreshLayout,
            TextView tvTitle,
            TextView tvTitle1,
            ViewPager2 vpCard,
            ViewPager2 vpLegend) {
        // _localFieldCount is how many observable fields the base class tracks, and the shown
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.clInfo = clInfo;
        this.clLegend = clLegend;
        this.containerLl2 = containerLl2;
        this.contentRc = contentRc;
        this.frContainer = frContainer;
        this.imageMore = imageMore;
        this.indicatorContainer = indicatorContainer;
        this.llContainer = llContainer;
        this.llOpen = llOpen;
        this.magicIndicator = magicIndicator;
        this.parent = parent;
        this.rcContainer = rcContainer;
        this.refreshLayout = refreshLayout;
        this.tvTitle = tvTitle;
        this.tvTitle1 = tvTitle1;
        this.vpCard = vpCard;
        this.vpLegend = vpLegend;
    }

    @NonNull
    public static FragmentLegendScrollerviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and the two-argument overload, which inflates with no parent
        // and never attaches.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLegendScrollerviewLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot) {
        // root and attachToRoot go straight to the inflater. root supplies layout params, and true
        // adds the new tree to root as well.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLegendScrollerviewLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates this layout resource and returns the binding created for it.
        // The cast relies on this layout id producing a subclass of this type.
        return (FragmentLegendScrollerviewLayoutBinding) ViewDataBinding.inflateInternal(
                inflater,
                R.layout.fragment_legend_scrollerview_layout,
                root,
                attachToRoot,
                component);
    }

    @NonNull
    @Deprecated
    public static FragmentLegendScrollerviewLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null root and no attaching, the inflated root gets no LayoutParams from a parent
        // until the caller adds it to one.
        return (FragmentLegendScrollerviewLayoutBinding) ViewDataBinding.inflateInternal(
                inflater,
                R.layout.fragment_legend_scrollerview_layout,
                null,
                false,
                component);
    }

    public static FragmentLegendScrollerviewLayoutBinding bind(@NonNull View view) {
        // Binds an already inflated tree using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLegendScrollerviewLayoutBinding bind(
            @NonNull View view,
            @Nullable Object component) {
        // Finds or creates the binding for view against this layout id. The cast means the view
        // must come from this layout.
        return (FragmentLegendScrollerviewLayoutBinding) bind(
                component,
                view,
                R.layout.fragment_legend_scrollerview_layout);
    }

}
