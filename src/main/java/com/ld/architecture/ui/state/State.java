package com.ld.architecture.ui.state;

import androidx.databinding.ObservableField;

/**
 * An observable value for layouts. By default a set() with a value equal to the current one is
 * still delivered (isDebounce false), so a page can rebind the same value on purpose; with
 * isDebounce true equal values are dropped, like a plain ObservableField.
 */
public class State<T> extends ObservableField<T> {

    private final boolean mIsDebounce;

    public State(T value) {
        this(value, false);
    }

    public State(T value, boolean isDebounce) {
        super(value);
        mIsDebounce = isDebounce;
    }

    @Override
    public void set(T value) {
        boolean isUnChanged = get() == value;
        super.set(value);
        // ObservableField skips the notify for the identical object; deliver it anyway unless
        // the state debounces.
        if (!mIsDebounce && isUnChanged) {
            notifyChange();
        }
    }
}
