/*
 * Concrete binding for activity_collection_point_searching. It maps the inflated tree into seven
 * slots (root 0, toolbar include 1, search container 2, search bar 3, tabs 4, pager 5, suggestions
 * 6), then hands the typed views to the parent constructor. No binding expressions exist, so
 * invalidation, pending checks, lifecycle and execution only clear or set the dirty flags and
 * forward to the included toolbar binding.
 */
package fr.valnodor.aoc2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.valnodor.aoc2.R;

public class ActivityCollectionPointSearchingBindingImpl extends ActivityCollectionPointSearchingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots; the toolbar include sits under root slot 0, and its binding is stored in
        // slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"main_white_toolbar"},
            new int[] {1},
            new int[] {R.layout.main_white_toolbar});
        // Resource id to slot table; a view whose id is missing from it is not placed in the
        // array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_bar_container, 2);
        sViewsWithIds.put(R.id.sv_search_bar, 3);
        sViewsWithIds.put(R.id.tab_collection_point_layout, 4);
        sViewsWithIds.put(R.id.collection_point_pager, 5);
        sViewsWithIds.put(R.id.rv_places_suggestions, 6);
    }
    // included main_white_toolbar layout
    @NonNull
    private final MainWhiteToolbarBinding mboundView01;

    public ActivityCollectionPointSearchingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an Object[7]; slot 1 already holds a MainWhiteToolbarBinding, not a
        // View.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCollectionPointSearchingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the slot table, so the pager comes from slot 5 and the suggestions list
        // from slot 6.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (fr.valnodor.aoc2.ui.custom.viewpager.CustomViewPager) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (fr.valnodor.aoc2.ui.custom.searchbar.SearchBarView) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            );
        // Removes the mapping tag from the root before setRootTag attaches this binding to it.
        this.clCollectionPointActivityContent.setTag(null);
        this.mboundView01 = (MainWhiteToolbarBinding) bindings[1];
        // Makes the toolbar binding a child, so its execution is driven from executeBindings.
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        // Must come after mboundView01 is assigned, because invalidateAll calls into it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with a single nonzero flag, which still
                // counts as pending.
                mDirtyFlags = 0x2L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar also counts as pending for this binding.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is handled; any other id leaves the binding untouched and returns
        // false.
        if (1 == variableId) {
            setViewModel((fr.valnodor.aoc2.ui.collectionpointOld.main.CollectionPointActivityViewModelImpl) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable fr.valnodor.aoc2.ui.collectionpointOld.main.CollectionPointActivityViewModelImpl ViewModel) {
        // Stores the view model only; nothing on screen reads it, so no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The base class stores the owner for this binding; the toolbar needs its own copy for its
        // observers.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are registered, so no change is ever handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reset before forwarding, so a flag set during the nested run is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
