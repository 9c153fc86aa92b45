/*
 * Turns an inflated home page layout into its parent binding's fields. mapBindings fills a
 * six-slot array: slot 0 is the root, slot 1 is the adjustable container, and slots 2 to 5 are the
 * included sections found by id, each wrapped with its own bind. The layout has no variables or
 * expressions, so the dirty flag, guarded by a lock on the instance, only tracks whether a rebind
 * was requested. executeBindings just clears it.
 */
package fr.valnodor.aoc2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.DynamicAdjustableContainer;

public class ActivityHomePageBindingImpl extends ActivityHomePageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No include table is used. Instead, the four sections are located by id and wrapped with
        // their bind methods in the constructor.
        sIncludes = null;
        // The slot numbers must match the constructor's casts; for example, navBar goes to slot 4
        // and becomes the BottomNavigationLayoutBinding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.homeScrollableContent, 3);
        sViewsWithIds.put(R.id.navBar, 4);
        sViewsWithIds.put(R.id.suggestionLayout, 5);
    }

    public ActivityHomePageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the root, the container and the four included sections.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityHomePageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each section binding is created only if its slot holds a view; otherwise its field is
        // null despite the @NonNull annotation.
        super(bindingComponent, root, 0
            , (DynamicAdjustableContainer) bindings[1]
            , (ConstraintLayout) bindings[0]
            , bindings[3] != null ? HomeScrollableContentBinding.bind((View) bindings[3]) : null
            , bindings[4] != null ? BottomNavigationLayoutBinding.bind((View) bindings[4]) : null
            , bindings[5] != null ? HomeSearchSuggestionBlocViewBinding.bind((View) bindings[5]) : null
            , bindings[2] != null ? HomeToolbarBinding.bind((View) bindings[2]) : null
            );
        // The tags are cleared on the two directly held views before setRootTag attaches this
        // binding to the root.
        this.dynamicAdjustableContainer.setTag(null);
        this.homeContainer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty once, so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag value 0x1 only marks the binding as pending, because executeBindings
                // reads no bits.
                mDirtyFlags = 0x1L;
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
        // No variables exist in this layout, and true is returned for every id without storing the
        // value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind, because this layout has no expressions or child
            // bindings to refresh.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
