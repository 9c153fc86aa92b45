/*
 * Implements the launcher binding, which maps one view, the root ConstraintLayout, and stores the
 * view model without writing anything to views. A long of dirty flags records pending work:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reports whether it is nonzero,
 * and executeBindings clears it.
 */
package fr.valnodor.aoc2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fr.valnodor.aoc2.ui.launcher.LauncherActivityViewModelImpl;

public class LauncherLayoutBindingImpl extends LauncherLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LauncherLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one view into the array, the root here, since no includes or extra
        // view ids are declared.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LauncherLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observables are tracked, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            );
        this.relativeLayout.setTag(null);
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
        // 1 is the generated id of the viewModel variable
        if (1 == variableId) {
            setViewModel((LauncherActivityViewModelImpl) variable);
        }
        else {
            variableSet = false;
        }
            // Returning false tells the caller that this layout has no variable with that id.
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LauncherActivityViewModelImpl ViewModel) {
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
     * This initializer runs right after the super constructor returns and before the constructor
     * body, so invalidateAll then replaces all-ones with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
