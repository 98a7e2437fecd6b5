/*
 * Typed handle for the fragment_mine_game view tree: final references to its exposed views,
 * assigned once by the generated subclass constructor. The static inflate and bind factories
 * without a component look up DataBindingUtil's default one and delegate to the overloads that
 * take it. Those overloads call ViewDataBinding.inflateInternal or bind with the
 * fragment_mine_game layout id and cast the result to this type. One LinearLayout in the tree is
 * kept private by the subclass and is not exposed here.
 */
package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.game.widget.CusRecyclerView;
import com.ld.phonestore.R;
import com.ld.phonestore.widget.UnLimitRecyclerView;
import com.ld.phonestore.widget.tag.TagFlowLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentMineGameBinding extends ViewDataBinding {

    @NonNull
    public final ClassicsFooter footer;

    /**
     * Declared as a plain View, so widget-specific calls on it need a cast by the caller.
     */
    @NonNull
    public final View hotHeadLayout;

    @NonNull
    public final LinearLayout hotLayout;

    @NonNull
    public final UnLimitRecyclerView hotRv;

    @NonNull
    public final LinearLayout latestLayout;

    @NonNull
    public final CusRecyclerView latestRc;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final RecyclerView mineGameContainer;

    @NonNull
    public final LinearLayout moreLayout;

    /**
     * Root of the inflated tree, taken from slot 0 of the binding array in the subclass.
     */
    @NonNull
    public final FrameLayout parent;

    @NonNull
    public final LinearLayout recommendLayout;

    @NonNull
    public final LinearLayout recommendRefreshLayout;

    @NonNull
    public final RecyclerView recommendRv;

    @NonNull
    public final ImageView refreshImg;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TagFlowLayout tagFlowLayout;

    /**
     * Parameter order must match the subclass super call. Five LinearLayouts and two plain
     * RecyclerViews share types, so swapping two of them compiles but binds the wrong view to a
     * field.
     */
    protected FragmentMineGameBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ClassicsFooter footer,
            View hotHeadLayout,
            LinearLayout hotLayout,
            UnLimitRecyclerView hotRv,
            LinearLayout latestLayout,
            CusRecyclerView latestRc,
            ProgressBar loading,
            RecyclerView mineGameContainer,
            LinearLayout moreLayout,
            FrameLayout parent,
            LinearLayout recommendLayout,
            LinearLayout recommendRefreshLayout,
            RecyclerView recommendRv,
            ImageView refreshImg,
            SmartRefreshLayout refreshLayout,
            NestedScrollView scrollView,
            TagFlowLayout tagFlowLayout) {
        // _localFieldCount is the number of observable fields tracked by the base class, and the
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.footer = footer;
        this.hotHeadLayout = hotHeadLayout;
        this.hotLayout = hotLayout;
        this.hotRv = hotRv;
        this.latestLayout = latestLayout;
        this.latestRc = latestRc;
        this.loading = loading;
        this.mineGameContainer = mineGameContainer;
        this.moreLayout = moreLayout;
        this.parent = parent;
        this.recommendLayout = recommendLayout;
        this.recommendRefreshLayout = recommendRefreshLayout;
        this.recommendRv = recommendRv;
        this.refreshImg = refreshImg;
        this.refreshLayout = refreshLayout;
        this.scrollView = scrollView;
        this.tagFlowLayout = tagFlowLayout;
    }

    @NonNull
    public static FragmentMineGameBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and inflates with no parent, without attaching.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineGameBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot) {
        // root and attachToRoot are forwarded as given. A null root is allowed, and true adds the
        // inflated tree to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMineGameBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates fragment_mine_game and returns its binding. The cast depends on
        // that layout producing a subclass of this type.
        return (FragmentMineGameBinding) ViewDataBinding.inflateInternal(
                inflater,
                R.layout.fragment_mine_game,
                root,
                attachToRoot,
                component);
    }

    @NonNull
    @Deprecated
    public static FragmentMineGameBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root with no attaching leaves the inflated root without parent LayoutParams until
        // the caller adds it somewhere.
        return (FragmentMineGameBinding) ViewDataBinding.inflateInternal(
                inflater,
                R.layout.fragment_mine_game,
                null,
                false,
                component);
    }

    public static FragmentMineGameBinding bind(@NonNull View view) {
        // Binds an already inflated fragment_mine_game tree using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMineGameBinding bind(
            @NonNull View view,
            @Nullable Object component) {
        // Finds or creates the binding for view against this layout id. A view from any other
        // layout does not fit the cast.
        return (FragmentMineGameBinding) bind(
                component,
                view,
                R.layout.fragment_mine_game);
    }

}
