/*
 * Binds a WechatGameInfo.CategoriesDTO to a three-view category entry: the tv text shows typeName,
 * and the check flag drives the image visibility, the root background color and the text color.
 * setM registers the item and sets dirty bit 0x1, and invalidateAll sets 0x2. Both call
 * requestRebind, so the data binding library later runs executeBindings. executeBindings consumes
 * mDirtyFlags under the lock and rewrites all three views whenever either bit is present.
 * Throwables from setting and binding go to MethodExceptionHandler instead of the caller.
 */
package com.ld.phonestore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ld.architecture.ui.bind.CommonBindingAdapter;
import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class CategoryItem2BindingImpl extends CategoryItem2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No untagged views need ids, so nothing beyond the tagged slots is mapped.
        sViewsWithIds = null;
    }

    public CategoryItem2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the bindings array size: the root frame at 0, image at 1 and tv at 2, matching the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CategoryItem2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags mapBindings used to locate each view.
        this.image.setTag(null);
        this.root.setTag(null);
        this.tv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized(this) {
                    // Replaces the all-ones start value; 0x2 alone still triggers a full rebind
                    // because executeBindings tests the mask 0x3.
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
        // Only variable id 2 is accepted; a value of the wrong type fails in the cast before
        // setM's try block, and other ids return false.
        if (2 == variableId) {
            setM((com.ld.phonestore.network.entry.WechatGameInfo.CategoriesDTO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable com.ld.phonestore.network.entry.WechatGameInfo.CategoriesDTO M) {
        try {
            // Slot 0 is the one observable slot declared in the constructor; a null M drops the
            // earlier registration.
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
                return onChangeM((com.ld.phonestore.network.entry.WechatGameInfo.CategoriesDTO) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(com.ld.phonestore.network.entry.WechatGameInfo.CategoriesDTO M, int fieldId) {
        // Only a whole-object change, field id 0, marks the item dirty and returns true to request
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
        java.lang.String mMTypeName = null;
        boolean mMCheck = false;
        // One read of the field keeps the pass consistent if setM runs meanwhile.
        com.ld.phonestore.network.entry.WechatGameInfo.CategoriesDTO mM = this.mM;
        int rootAndroidColorMMCheckRootAndroidColorAirRootAndroidColorWhite = 0;
        boolean mMTypeNameEqualsNullBoolean = false;
        int tvAndroidColorMMCheckTvAndroidColorC999999TvAndroidColorC01B7F0 = 0;
        java.lang.String mMTypeNameJavaLangString = null;


        // A null mM leaves typeName null and check false, so the entry shows empty text, a hidden
        // image and the unchecked colors.
        if ((dirtyFlags & 0x3L) != 0) {



                if (mM != null) {
                    // read mM.typeName
                    mMTypeName = mM.typeName;
                    // read mM.check
                    mMCheck = mM.check;
                }
                // read (mM.typeName) == (null)
                mMTypeNameEqualsNullBoolean = (mMTypeName) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(mMTypeNameEqualsNullBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(mMCheck) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                }
            }
                // read mM.check ? @color/C01B7F0 : @color/C999999
                tvAndroidColorMMCheckTvAndroidColorC999999TvAndroidColorC01B7F0 = ((mMCheck) ? (ViewDataBinding.getColorFromResource(tv, R.color.C01B7F0)) : (ViewDataBinding.getColorFromResource(tv, R.color.C999999)));
                // read mM.check ? @color/white : @color/air
                rootAndroidColorMMCheckRootAndroidColorAirRootAndroidColorWhite = ((mMCheck) ? (ViewDataBinding.getColorFromResource(root, R.color.white)) : (ViewDataBinding.getColorFromResource(root, R.color.air)));
        }

        // A null typeName becomes "" so the TextView gets empty text rather than null.
        if ((dirtyFlags & 0x3L) != 0) {

                // read mM.typeName == null ? "" : mM.typeName
                mMTypeNameJavaLangString = ((mMTypeNameEqualsNullBoolean) ? ("") : (mMTypeName));
        }




        // With check true the image is shown, the root gets R.color.white and tv gets
        // R.color.C01B7F0; with check false the image is hidden with R.color.air and
        // R.color.C999999. getColorFromResource resolves colors through each view's context on
        // every pass.
        if ((dirtyFlags & 0x3L) != 0) {
            CommonBindingAdapter.visible(this.image, mMCheck);
            // Converters.convertColorToDrawable wraps the color int in a ColorDrawable before it
            // becomes the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.root, androidx.databinding.adapters.Converters.convertColorToDrawable(rootAndroidColorMMCheckRootAndroidColorAirRootAndroidColorWhite));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv, mMTypeNameJavaLangString);
            this.tv.setTextColor(tvAndroidColorMMCheckTvAndroidColorC999999TvAndroidColorC01B7F0);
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
