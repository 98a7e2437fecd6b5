/*
 * Binds the account-manager fragment layout to one ClickProxy variable and forwards that proxy to
 * an included title binding. The constructor maps the view tree into a 7-slot array, passes the
 * typed views to the superclass, and calls invalidateAll to schedule the first bind. Setting the
 * click variable, or a change reported by the include, sets bits in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits under the lock, reads the proxy's
 * listener and installs it on exitLogin and in the include. invalidateAll, setClick,
 * setLifecycleOwner and executeBindings pass any Throwable to MethodExceptionHandler instead of
 * letting it escape.
 */
package com.ld.phonestore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ld.phonestore.network.method.MethodExceptionHandler;

public class FragmentAccountManagerLayoutBindingImpl extends FragmentAccountManagerLayoutBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Seven slots, the same count given to mapBindings; setIncludes records that the LinearLayout
    // at slot 1 holds a base_title include, whose binding goes into slot 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(1, 
      new String[] {"base_title"},
      new int[] {3},
      new int[] {com.ld.phonestore.R.layout.base_title});
    // Views that have an id but no expression get fixed slots 4 to 6, which the constructor casts
    // to the recycler view, loading frame and message text.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.ld.phonestore.R.id.recycler_view, 4);
    sViewsWithIds.put(com.ld.phonestore.R.id.loading_fl, 5);
    sViewsWithIds.put(com.ld.phonestore.R.id.message_text, 6);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;

  public FragmentAccountManagerLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root once and returns the slot array that the private constructor reads by
    // index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentAccountManagerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed local fields; field 0 is the included title binding, handled
    // by onFieldChange.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[2]
        , (com.ld.phonestore.databinding.BaseTitleBinding) bindings[3]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
    // mapBindings finds bound views by their tags, so each tag is cleared once its view has been
    // captured.
    this.exitLogin.setTag(null);
    // Registers the include as a child so that its rebind requests go through this binding.
    setContainedBinding(this.include);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    try {
    synchronized(this) {
        // 0x4 is the invalidate bit: 0x4 & 0x6 is not 0, so the next executeBindings installs the
        // click listener even if no proxy was ever set.
        mDirtyFlags = 0x4L;
    }
    // The include is invalidated as well, so a full refresh also reaches the title.
    include.invalidateAll();
    requestRebind();
    }catch(Throwable throwable) {  MethodExceptionHandler.handleException(throwable); } 
  }

  @Override
  public boolean hasPendingBindings() {
    // Pending work in the include counts as pending here, so callers see the state of the whole
    // tree.
    if (include.hasPendingBindings()) {
        return true;
    }
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 1 is accepted; any other id returns false and changes nothing.
    if (1 == variableId) {
      setClick((com.ld.architecture.ui.bind.ClickProxy) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClick(@Nullable com.ld.architecture.ui.bind.ClickProxy Click) {
    try {
    this.mClick = Click;
    synchronized(this) {
        // Bit 0x2 marks the proxy as changed and falls inside the 0x6 mask that executeBindings
        // tests.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
    }catch(Throwable throwable) {  MethodExceptionHandler.handleException(throwable); } 
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeInclude((com.ld.phonestore.databinding.BaseTitleBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeInclude(com.ld.phonestore.databinding.BaseTitleBinding include, int fieldId) {
    // Only field id 0 sets bit 0x1. That bit lies outside the 0x6 mask, so for an include-only
    // change executeBindings just runs executeBindingsOn(include).
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    try {
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }catch(Throwable throwable) {  MethodExceptionHandler.handleException(throwable); } 
  }

  @Override
  protected void executeBindings() {
    try {
    long dirtyFlags = 0;
    // Reading and clearing under the same lock means a change that arrives during binding sets
    // fresh bits for the next pass and is not lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.ld.architecture.ui.bind.ClickProxy click = mClick;
    android.view.View.OnClickListener androidViewViewOnClickListenerClick = null;

    // 0x6 = click bit 0x2 + invalidate bit 0x4. For example, dirtyFlags 0x1 (include change only)
    // skips both blocks.
    if ((dirtyFlags & 0x6L) != 0) {



        // A null proxy leaves the listener null, so the exit view's listener is cleared.
        if (click != null) {
            // read click.listener
            androidViewViewOnClickListenerClick = click.getListener();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {

        this.exitLogin.setOnClickListener(androidViewViewOnClickListenerClick);
        this.include.setClick(click);
    }
    // Runs on every pass, so the include's own pending changes are applied in the same frame.
    executeBindingsOn(include);
    }catch(Throwable throwable) {  MethodExceptionHandler.handleException(throwable); } 
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
