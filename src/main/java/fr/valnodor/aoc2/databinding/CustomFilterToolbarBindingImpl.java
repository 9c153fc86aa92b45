/*
 * Concrete binding for the custom_filter_toolbar layout. A static id table assigns five views to
 * slots 1 to 5, mapBindings collects them into a six-slot array, and the private constructor casts
 * each slot into the matching parent field. A single dirty-flag long, read and written under the
 * instance lock, links invalidateAll, hasPendingBindings and executeBindings. executeBindings only
 * clears that flag, and no view reads the stored view model.
 */
package fr.valnodor.aoc2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.valnodor.aoc2.R;

public class CustomFilterToolbarBindingImpl extends CustomFilterToolbarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot order differs from the criteria toolbar: here toolbar_title is slot 2 and
        // toolbar_up_button is slot 4, so the constructor casts bindings[2] to TextView and
        // bindings[4] to ImageView.
        sViewsWithIds.put(R.id.toolbar_top, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.toolbar_logo, 3);
        sViewsWithIds.put(R.id.toolbar_up_button, 4);
        sViewsWithIds.put(R.id.ll_for_cookie, 5);
    }

    public CustomFilterToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 6 covers slot 0 for the container plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CustomFilterToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.ImageView) bindings[4]
            );
        this.linearLayoutToolbarContainer.setTag(null);
        // Tags the root with this binding after the container's own tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
        // Id 1 is the only variable handled; other ids return false and change nothing.
        if (1 == variableId) {
            setViewModel((fr.valnodor.aoc2.ui.base.activity.BaseBottomNavigationActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable fr.valnodor.aoc2.ui.base.activity.BaseBottomNavigationActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then overwrites it, and
     * executeBindings resets it to zero.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
