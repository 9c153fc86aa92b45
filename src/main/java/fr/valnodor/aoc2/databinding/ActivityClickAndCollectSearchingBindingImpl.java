/*
 * Builds the searching layout's binding from its inflated view tree, much as
 * ActivityClickAndCollectBindingImpl does but with seven slots. The static include and ID tables
 * direct mapBindings where to place each view and the toolbar binding. The constructor reads the
 * slots, clears the root tag, links the toolbar binding and schedules a first rebind. The dirty
 * flags record whether a rebind is pending; each read or write of them happens under the instance
 * lock, and executeBindings clears them before passing work on to the toolbar.
 */
package fr.valnodor.aoc2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.valnodor.aoc2.R;

public class ActivityClickAndCollectSearchingBindingImpl extends ActivityClickAndCollectSearchingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots, 0 through 6. The toolbar include inside the slot-0 root goes into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"main_white_toolbar"},
            new int[] {1},
            new int[] {R.layout.main_white_toolbar});
        // ID-to-slot map for the views fetched by ID; slots 0 and 1 are filled through the include
        // table instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_bar_container, 2);
        sViewsWithIds.put(R.id.sv_search_bar, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.store_pager, 5);
        sViewsWithIds.put(R.id.rv_places_suggestions, 6);
    }
    /**
     * The included toolbar's binding, which receives this binding's invalidate, lifecycle and
     * execute calls.
     */
    @NonNull
    private final MainWhiteToolbarBinding mboundView0;

    public ActivityClickAndCollectSearchingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills the 7-slot array from the view tree before the private constructor casts its
        // entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityClickAndCollectSearchingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A zero local field count: no observable fields are watched here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (fr.valnodor.aoc2.ui.custom.viewpager.CustomViewPager) bindings[5]
            , (fr.valnodor.aoc2.ui.custom.searchbar.SearchBarView) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            );
        // Clears the root container's tag once mapBindings has read it.
        this.clClickAndCollectActivityContent.setTag(null);
        this.mboundView0 = (fr.valnodor.aoc2.databinding.MainWhiteToolbarBinding) bindings[1];
        // Registers the toolbar as a child binding so that it takes part in this binding's rebind.
        setContainedBinding(this.mboundView0);
        setRootTag(root);
        // Overwrites the all-ones initial flags with a nonzero value and requests the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setViewModel((fr.valnodor.aoc2.ui.clickandcollect.main.ClickAndCollectActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable fr.valnodor.aoc2.ui.clickandcollect.main.ClickAndCollectActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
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
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
