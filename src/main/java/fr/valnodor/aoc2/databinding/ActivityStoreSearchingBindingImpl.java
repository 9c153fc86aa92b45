/*
 * Binds the activity_store_searching layout into a seven-slot array: the root ConstraintLayout
 * goes in slot 0, the included toolbar's binding in slot 1, and five views found by id in slots 2
 * to 6. No fields are observed, and setViewModel only stores the reference, so the view model
 * never schedules a rebind here. Each executeBindings pass clears the flags and runs the toolbar's
 * bindings. invalidateAll and setLifecycleOwner forward to the toolbar so both stay in step.
 */
package fr.valnodor.aoc2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityStoreSearchingBindingImpl extends ActivityStoreSearchingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Root slot 0 contains one include whose binding is placed in slot 1; the size 7 matches
        // the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"main_white_toolbar"},
            new int[] {1},
            new int[] {fr.valnodor.aoc2.R.layout.main_white_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.search_bar_container, 2);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.sv_search_bar, 3);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.tab_layout, 4);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.store_pager, 5);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.rv_places_suggestions, 6);
    }
    // views
    @NonNull
    private final fr.valnodor.aoc2.databinding.MainWhiteToolbarBinding mboundView0;

    public ActivityStoreSearchingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityStoreSearchingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no fields are observed, which agrees with onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (fr.valnodor.aoc2.ui.custom.viewpager.CustomViewPager) bindings[5]
            , (fr.valnodor.aoc2.ui.custom.searchbar.SearchBarView) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            );
        this.clStoreActivityContent.setTag(null);
        // The toolbar binding is registered as a child, so executeBindingsOn can run its
        // rebinding.
        this.mboundView0 = (fr.valnodor.aoc2.databinding.MainWhiteToolbarBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is ever set, and executeBindings never reads it; the bit only makes
                // hasPendingBindings report work until the next pass.
                mDirtyFlags = 0x2L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((fr.valnodor.aoc2.ui.store.main.StoreActivityViewModelImpl) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable fr.valnodor.aoc2.ui.store.main.StoreActivityViewModelImpl ViewModel) {
        // Stores the reference without setting a flag or sending a notification, so the layout is
        // not rebound; getViewModel returns this value.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed here, so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, because no view here depends on them.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
