/*
 * Binds a game content item layout: a LinearLayout root with eleven id-mapped views and no
 * variables. The views are two ShowAllTextView texts, plain text views and LinearLayout groups.
 * The constructor maps the views into a 12-slot array, passes them to the superclass in its
 * parameter order, and calls invalidateAll to set mDirtyFlags and request a rebind.
 * executeBindings only clears the mark. GameDetailBindingImpl includes this binding and calls its
 * invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner from its own.
 */
package com.ld.gamemodel.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.gamemodel.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class GameContentItemBindingImpl extends GameContentItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_name, 1);
        sViewsWithIds.put(R.id.describe_text, 2);
        sViewsWithIds.put(R.id.update_group, 3);
        sViewsWithIds.put(R.id.update_describe_text, 4);
        sViewsWithIds.put(R.id.update_date, 5);
        sViewsWithIds.put(R.id.update_version_layout, 6);
        sViewsWithIds.put(R.id.update_version, 7);
        sViewsWithIds.put(R.id.update_game_size_layout, 8);
        sViewsWithIds.put(R.id.update_game_size, 9);
        sViewsWithIds.put(R.id.qq_group, 10);
        sViewsWithIds.put(R.id.tv_must, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public GameContentItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // There are 12 slots: slot 0 is the root LinearLayout and slots 1 to 11 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private GameContentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order. For example, the
        // describe text in slot 2 comes first and the item name in slot 1 comes second, so any
        // change to the slots means checking this list.
        super(bindingComponent, root, 0
            , (com.ld.game.widget.allText.ShowAllTextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (com.ld.game.widget.allText.ShowAllTextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized(this) {
                // A nonzero value keeps hasPendingBindings true, which also makes the enclosing
                // game detail binding report pending work.
                mDirtyFlags = 1;
            }
            requestRebind();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        try {
            synchronized(this) {
                mDirtyFlags = 0;
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
