/*
 * Concrete binding for activity_store. The public constructor maps the inflated tree into an
 * eight-slot array, then the private constructor casts each slot into the parent's fields and
 * keeps the included toolbar binding as a child. A long of dirty flags records pending work:
 * invalidateAll sets a bit, executeBindings clears it and then runs the child's bindings, and
 * hasPendingBindings checks both this binding and the child. The view model is stored, but
 * executeBindings never reads it and setting it requests no rebind.
 */
package fr.valnodor.aoc2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityStoreBindingImpl extends ActivityStoreBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots, one for each index 0 to 7 used below; the root in slot 0 includes
        // main_white_toolbar, and that include's binding lands in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"main_white_toolbar"},
            new int[] {2},
            new int[] {fr.valnodor.aoc2.R.layout.main_white_toolbar});
        // Maps view ids to slots so mapBindings can place views it finds by id; slots 0 and 2 are
        // filled from the root and the include instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.in_bottom_navigation_layout, 1);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.search_bar_container, 3);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.sv_search_bar, 4);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.tab_layout, 5);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.store_pager, 6);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.rv_places_suggestions, 7);
    }
    // views
    private final fr.valnodor.aoc2.databinding.MainWhiteToolbarBinding mboundView0;

    public ActivityStoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an array of length 8, indexed as set up in the static
        // block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityStoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds a plain view that is wrapped here by BottomNavigationLayoutBinding.bind, or
        // null if that id was not found; every other slot is cast straight to its field type. The
        // local field count is 0 because nothing observable is tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , bindings[1] != null ? fr.valnodor.aoc2.databinding.BottomNavigationLayoutBinding.bind((android.view.View) bindings[1]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (fr.valnodor.aoc2.ui.custom.viewpager.CustomViewPager) bindings[6]
            , (fr.valnodor.aoc2.ui.custom.searchbar.SearchBarView) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            );
        // Clears any tag on the root layout; setRootTag then tags root with this binding.
        this.clStoreActivityContent.setTag(null);
        this.mboundView0 = (fr.valnodor.aoc2.databinding.MainWhiteToolbarBinding) bindings[2];
        setContainedBinding(this.mboundView0);
        setRootTag(root);
        // Marks everything dirty so the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit under the lock, replacing the all-ones starting value;
                // the child is invalidated too, so its bindings rerun as well.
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
        // Pending work in the included toolbar counts as pending here too.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted and cast to StoreActivityViewModelImpl; a value of another type
        // throws ClassCastException, and any other id returns false.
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
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included toolbar observes with the same owner.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False for every field, since no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before work starts; the only work is executing the
            // toolbar child's bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
