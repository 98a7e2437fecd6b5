/*
 * Binds a CategoryModel.CateGoryItem to a category list row through the nested
 * GameTypeListInfosDTO returned by getItem(): its listTitle fills the title view, and its check
 * flag drives the icon visibility, the title color and the root background. setM registers the
 * item and sets dirty bit 0x1, invalidateAll sets 0x2, and both call requestRebind so the library
 * runs executeBindings later. executeBindings swaps mDirtyFlags to zero under the lock and
 * rewrites every view when either bit is set. The superclass receives only the root, and the icon
 * and title are held here as private fields.
 */
package com.ld.phonestore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ld.architecture.ui.bind.CommonBindingAdapter;
import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class CategoryItemBindingImpl extends CategoryItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Suffixes match bindings slots: mboundView1 is bindings[1] and mboundView2 is bindings[2].
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public CategoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the bindings array size: root at 0, icon at 1, title at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CategoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used by setM for mM; bindings[0] is the root frame.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized(this) {
                    // Replaces the all-ones start value; 0x2 alone is enough for a full rebind
                    // since executeBindings tests 0x3.
                    mDirtyFlags = 0x2L;
            }
            requestRebind();
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted; other ids return false, and a wrongly typed value fails
        // in the cast before setM's try block.
        if (2 == variableId) {
            setM((com.ld.game.entry.CategoryModel.CateGoryItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable com.ld.game.entry.CategoryModel.CateGoryItem M) {
        try {
            // Only mM is registered, not the nested item from getItem(), so a change to the nested
            // check or listTitle reaches this binding only through a new setM, a change notice
            // from mM, or invalidateAll.
            updateRegistration(0, M);
            this.mM = M;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeM((com.ld.game.entry.CategoryModel.CateGoryItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(com.ld.game.entry.CategoryModel.CateGoryItem M, int fieldId) {
        // Only a whole-object change, field id 0, marks the row dirty and returns true to request
        // a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        try {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock lets a concurrent setM set fresh bits and schedule another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String listTitle = null;
        // One read of the field keeps the pass consistent if setM replaces the item meanwhile.
        com.ld.game.entry.CategoryModel.CateGoryItem mM = this.mM;
        int listTitleAndroidColorCategorySelTitleColorListTitleAndroidColorCategoryNormalTitleColor = 0;
        int rootAndroidColorCategorySelBgRootAndroidColorCategoryNormalBg = 0;
        boolean check = false;
        boolean listTitleEqualsNullBoolean = false;
        com.ld.game.entry.GameCategoryBean.GameTypeListInfosDTO item = null;
        java.lang.String listTitleJavaLangString = null;


        if ((dirtyFlags & 0x3L) != 0) {



                // getItem() is called only on a non-null mM; a null mM or null nested item leaves
                // listTitle null and check false.
                if (mM != null) {
                    // read mM.item
                    item = mM.getItem();
                }


                if (item != null) {
                    // read mM.item.listTitle
                    listTitle = item.listTitle;
                    // read mM.item.check
                    check = item.check;
                }
                // read (mM.item.listTitle) == (null)
                listTitleEqualsNullBoolean = (listTitle) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(check) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                }
            }


            if((dirtyFlags & 0x3L) != 0) {
                if(listTitleEqualsNullBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read mM.item.check ? @color/white : @color/air
                rootAndroidColorCategorySelBgRootAndroidColorCategoryNormalBg = ((check) ? (ViewDataBinding.getColorFromResource(root, R.color.white)) : (ViewDataBinding.getColorFromResource(root, R.color.air)));
                // read mM.item.check ? @color/C01B7F0 : @color/C999999
                listTitleAndroidColorCategorySelTitleColorListTitleAndroidColorCategoryNormalTitleColor = ((check) ? (ViewDataBinding.getColorFromResource(mboundView2, R.color.C01B7F0)) : (ViewDataBinding.getColorFromResource(mboundView2, R.color.C999999)));
        }

        // A null listTitle becomes "" so the title view gets empty text rather than null.
        if ((dirtyFlags & 0x3L) != 0) {

                // read mM.item.listTitle == null ? "" : mM.item.listTitle
                listTitleJavaLangString = ((listTitleEqualsNullBoolean) ? ("") : (listTitle));
        }




        // With check true the icon is shown, the title uses R.color.C01B7F0 and the root
        // R.color.white; with check false the icon is hidden, with R.color.C999999 and
        // R.color.air. All four writes happen on every pass.
        if ((dirtyFlags & 0x3L) != 0) {
            CommonBindingAdapter.visible(this.mboundView1, check);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, listTitleJavaLangString);
            this.mboundView2.setTextColor(listTitleAndroidColorCategorySelTitleColorListTitleAndroidColorCategoryNormalTitleColor);
            // Converters.convertColorToDrawable wraps the resolved color int in a ColorDrawable
            // for the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.root, androidx.databinding.adapters.Converters.convertColorToDrawable(rootAndroidColorCategorySelBgRootAndroidColorCategoryNormalBg));
        }
        } catch (Throwable throwable) {
            // The flags were already cleared, so a failed pass is not retried until the next setM
            // or invalidateAll.
            MethodExceptionHandler.handleException(throwable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
