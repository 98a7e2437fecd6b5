/*
 * Concrete binding for the hide_debug layout. At construction it walks the inflated tree once with
 * mapBindings, using sViewsWithIds to slot each id-bearing view into a 28-entry array, and hands
 * those views to the parent constructor. The layout has no variables or observable fields, so the
 * dirty-flag cycle is trivial. invalidateAll marks the binding dirty and requests a rebind,
 * executeBindings only clears the flag, and hasPendingBindings reports whether that clear has
 * happened yet. Exceptions thrown in the two flag-updating methods are passed to
 * MethodExceptionHandler.handleException instead of propagating.
 */
package com.ld.phonestore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;

public class HideDebugBindingImpl extends HideDebugBinding {

    /**
     * Null because nothing is included from another layout; mapBindings accepts null for this
     * argument.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
        // slots run from 1 to 27 and the size passed to mapBindings is 28. Changing a slot number
        // here requires changing the matching cast in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_center, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.host, 4);
        sViewsWithIds.put(R.id.default_service_et, 5);
        sViewsWithIds.put(R.id.default_service_ll, 6);
        sViewsWithIds.put(R.id.default_new_service_et, 7);
        sViewsWithIds.put(R.id.new_base_s_service_et, 8);
        sViewsWithIds.put(R.id.game_service_et, 9);
        sViewsWithIds.put(R.id.sdk_service_et, 10);
        sViewsWithIds.put(R.id.huaweiyun_service_et, 11);
        sViewsWithIds.put(R.id.statistics_et, 12);
        sViewsWithIds.put(R.id.popularize_et, 13);
        sViewsWithIds.put(R.id.login_ll, 14);
        sViewsWithIds.put(R.id.login_et, 15);
        sViewsWithIds.put(R.id.prize_ll, 16);
        sViewsWithIds.put(R.id.prize_et, 17);
        sViewsWithIds.put(R.id.ldqService_ll, 18);
        sViewsWithIds.put(R.id.ldqService_et, 19);
        sViewsWithIds.put(R.id.gameService_ll, 20);
        sViewsWithIds.put(R.id.gameNewService_et, 21);
        sViewsWithIds.put(R.id.vip_ll, 22);
        sViewsWithIds.put(R.id.vip_et, 23);
        sViewsWithIds.put(R.id.pay_ll, 24);
        sViewsWithIds.put(R.id.pay_et, 25);
        sViewsWithIds.put(R.id.changedReleaseDebugHost, 26);
        sViewsWithIds.put(R.id.confirm, 27);
    }
    /**
     * The root LinearLayout is not listed in sViewsWithIds; mapBindings always places it at
     * bindings[0].
     */
    @NonNull
    private final LinearLayout mboundView0;

    public HideDebugBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves all views up front so the private constructor can pass them to the final fields
        // in one call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private HideDebugBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index matches sViewsWithIds. For example, R.id.changedReleaseDebugHost was
        // given slot 26, so bindings[26] goes first, because the parent lists its parameters
        // alphabetically. A localFieldCount of 0 means no observable fields are registered.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[27]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.EditText) bindings[21]
            , (android.widget.EditText) bindings[9]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.EditText) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.EditText) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view so it can be looked up from that view
        // later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
synchronized(this) {
            // Any nonzero value means work is pending; with no variables a single bit is enough.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it now; the flag set above keeps
        // hasPendingBindings true until then.
        requestRebind();
        } catch (Throwable e) {com.ld.phonestore.network.method.MethodExceptionHandler.handleException(e);}
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use, so a
        // concurrent update is not missed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, and every variableId, known or not, gets true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount is 0), so there is never a change
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        try {
        synchronized(this) {
            // Nothing is written to views, so executing only acknowledges the pending rebind by
            // clearing the flag.
            mDirtyFlags = 0;
        }
        } catch (Throwable e) {com.ld.phonestore.network.method.MethodExceptionHandler.handleException(e);}
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
