package com.ld.architecture.ui.bind;

import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.BindingAdapter;

/**
 * Binding adapters shared by all layouts.
 */
public class CommonBindingAdapter {

    /** visible="@{x}": VISIBLE when true, GONE otherwise. */
    @BindingAdapter(value = {"visible"}, requireAll = false)
    public static void visible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** invisible="@{x}": INVISIBLE when true (keeps its space), VISIBLE otherwise. */
    @BindingAdapter(value = {"invisible"}, requireAll = false)
    public static void invisible(View view, boolean invisible) {
        view.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
    }

    /** onCheckedChange="@{listener}" on a CompoundButton. */
    @BindingAdapter(value = {"checkChange"}, requireAll = false)
    public static void checkChange(CompoundButton button, CompoundButton.OnCheckedChangeListener listener) {
        button.setOnCheckedChangeListener(listener);
    }
}
