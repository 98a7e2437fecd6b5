/*
 * Holds typed references to every view in the could_fragment_item_menu layout so callers skip
 * repeated lookups. Either inflate overload creates the view tree and passes its root to bind.
 * bind looks up each required id in turn, wraps the included loading view in its own
 * LoadingLayoutBinding, and hands all of them to the private constructor. The lookups share one id
 * variable so that, when a view is absent, the exception names exactly the id that failed.
 * Instances are immutable once built and expose the root through getRoot.
 */
package com.ld.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ld.cloud.R;
import com.ld.cloud.widget.CounterView;
import com.ld.game.widget.MarqueeTextView;
import com.ld.game.widget.MyRecyclerView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class CouldFragmentItemMenuBinding implements ViewBinding {

    @NonNull
    public final CounterView counterView;

    @NonNull
    public final RConstraintLayout explainContainer;

    @NonNull
    public final ImageView imageAndroid;

    @NonNull
    public final ImageView imageBit;

    @NonNull
    public final ImageView imageDelete;

    @NonNull
    public final ProgressBar imageLoading;

    @NonNull
    public final View line;

    @NonNull
    public final RLinearLayout llLdPay;

    @NonNull
    public final RLinearLayout llOnlinePay;

    @NonNull
    public final LinearLayout llPanel;

    /**
     * This is not a view but the binding of the included loading layout, built from the view found
     * under R.id.loading.
     */
    @NonNull
    public final LoadingLayoutBinding loading;

    @NonNull
    public final MyRecyclerView rv;

    @NonNull
    public final MyRecyclerView rvAndroid;

    @NonNull
    public final MarqueeTextView titleTextId;

    @NonNull
    public final RTextView tvBuy;

    @NonNull
    public final TextView tvCurrency;

    @NonNull
    public final TextView tvExplain;

    @NonNull
    public final TextView tvLb;

    @NonNull
    public final TextView tvLbPay;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvOnlinePay;

    /**
     * Kept private and returned through getRoot. Its type is the layout's top-level container,
     * which bind casts from the passed view.
     */
    @NonNull
    private final RConstraintLayout rootView;

    /**
     * Private so that instances come only from bind, after every lookup has succeeded. It stores
     * the arguments as given and does no checks of its own.
     */
    private CouldFragmentItemMenuBinding(
            @NonNull RConstraintLayout rootView,
            @NonNull CounterView counterView,
            @NonNull RConstraintLayout explainContainer,
            @NonNull ImageView imageAndroid,
            @NonNull ImageView imageBit,
            @NonNull ImageView imageDelete,
            @NonNull ProgressBar imageLoading,
            @NonNull View line,
            @NonNull RLinearLayout llLdPay,
            @NonNull RLinearLayout llOnlinePay,
            @NonNull LinearLayout llPanel,
            @NonNull LoadingLayoutBinding loading,
            @NonNull MyRecyclerView rv,
            @NonNull MyRecyclerView rvAndroid,
            @NonNull MarqueeTextView titleTextId,
            @NonNull RTextView tvBuy,
            @NonNull TextView tvCurrency,
            @NonNull TextView tvExplain,
            @NonNull TextView tvLb,
            @NonNull TextView tvLbPay,
            @NonNull TextView tvMoney,
            @NonNull TextView tvNum,
            @NonNull TextView tvOnlinePay
    ) {
        this.rootView = rootView;
        this.counterView = counterView;
        this.explainContainer = explainContainer;
        this.imageAndroid = imageAndroid;
        this.imageBit = imageBit;
        this.imageDelete = imageDelete;
        this.imageLoading = imageLoading;
        this.line = line;
        this.llLdPay = llLdPay;
        this.llOnlinePay = llOnlinePay;
        this.llPanel = llPanel;
        this.loading = loading;
        this.rv = rv;
        this.rvAndroid = rvAndroid;
        this.titleTextId = titleTextId;
        this.tvBuy = tvBuy;
        this.tvCurrency = tvCurrency;
        this.tvExplain = tvExplain;
        this.tvLb = tvLb;
        this.tvLbPay = tvLbPay;
        this.tvMoney = tvMoney;
        this.tvNum = tvNum;
        this.tvOnlinePay = tvOnlinePay;
    }

    @NonNull
    @Override
    public RConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CouldFragmentItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CouldFragmentItemMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the returned root is the
        // inflated view itself rather than the parent. A parent is still passed so the root's
        // layout parameters are resolved against it. When attachToParent is true, parent must be
        // non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.could_fragment_item_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CouldFragmentItemMenuBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, on breaking out of the labelled block, it holds the id
        // of the missing view. The lookups run in a fixed order and only the first absent view is
        // reported.
        int id;
        // Each break skips straight to the error path below the block. The block cannot fall
        // through to that path, because its last statement returns.
        missingId: {
            id = R.id.counterView;
            CounterView counterView = rootView.findViewById(id);
            if (counterView == null) {
                break missingId;
            }

            id = R.id.explainContainer;
            RConstraintLayout explainContainer = rootView.findViewById(id);
            if (explainContainer == null) {
                break missingId;
            }

            id = R.id.imageAndroid;
            ImageView imageAndroid = rootView.findViewById(id);
            if (imageAndroid == null) {
                break missingId;
            }

            id = R.id.imageBit;
            ImageView imageBit = rootView.findViewById(id);
            if (imageBit == null) {
                break missingId;
            }

            id = R.id.imageDelete;
            ImageView imageDelete = rootView.findViewById(id);
            if (imageDelete == null) {
                break missingId;
            }

            id = R.id.imageLoading;
            ProgressBar imageLoading = rootView.findViewById(id);
            if (imageLoading == null) {
                break missingId;
            }

            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.llLdPay;
            RLinearLayout llLdPay = rootView.findViewById(id);
            if (llLdPay == null) {
                break missingId;
            }

            id = R.id.llOnlinePay;
            RLinearLayout llOnlinePay = rootView.findViewById(id);
            if (llOnlinePay == null) {
                break missingId;
            }

            id = R.id.llPanel;
            LinearLayout llPanel = rootView.findViewById(id);
            if (llPanel == null) {
                break missingId;
            }

            id = R.id.loading;
            // Found as a plain View and checked for null before LoadingLayoutBinding.bind runs on
            // it, so a missing include is reported under this id.
            View loading = rootView.findViewById(id);
            if (loading == null) {
                break missingId;
            }
            LoadingLayoutBinding binding_loading = LoadingLayoutBinding.bind(loading);

            id = R.id.rv;
            MyRecyclerView rv = rootView.findViewById(id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.rvAndroid;
            MyRecyclerView rvAndroid = rootView.findViewById(id);
            if (rvAndroid == null) {
                break missingId;
            }

            id = R.id.titleTextId;
            MarqueeTextView titleTextId = rootView.findViewById(id);
            if (titleTextId == null) {
                break missingId;
            }

            id = R.id.tvBuy;
            RTextView tvBuy = rootView.findViewById(id);
            if (tvBuy == null) {
                break missingId;
            }

            id = R.id.tvCurrency;
            TextView tvCurrency = rootView.findViewById(id);
            if (tvCurrency == null) {
                break missingId;
            }

            id = R.id.tvExplain;
            TextView tvExplain = rootView.findViewById(id);
            if (tvExplain == null) {
                break missingId;
            }

            id = R.id.tvLb;
            TextView tvLb = rootView.findViewById(id);
            if (tvLb == null) {
                break missingId;
            }

            id = R.id.tvLbPay;
            TextView tvLbPay = rootView.findViewById(id);
            if (tvLbPay == null) {
                break missingId;
            }

            id = R.id.tvMoney;
            TextView tvMoney = rootView.findViewById(id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.tvNum;
            TextView tvNum = rootView.findViewById(id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tvOnlinePay;
            TextView tvOnlinePay = rootView.findViewById(id);
            if (tvOnlinePay == null) {
                break missingId;
            }

            // The cast requires the passed view to be an RConstraintLayout. Any other root type
            // fails with ClassCastException only after all lookups have passed.
            return new CouldFragmentItemMenuBinding((RConstraintLayout) rootView, counterView,
                    explainContainer, imageAndroid, imageBit, imageDelete, imageLoading, line,
                    llLdPay, llOnlinePay, llPanel, binding_loading, rv, rvAndroid, titleTextId,
                    tvBuy, tvCurrency, tvExplain, tvLb, tvLbPay, tvMoney, tvNum, tvOnlinePay);
        }
        // Turns the numeric id into a readable resource name of the form package:id/entry.
        // getResourceName throws Resources.NotFoundException if the id has no resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown rather than returning null, so bind never returns a binding with a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
