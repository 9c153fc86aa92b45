/*
 * Builds the click-and-collect layout binding from an already inflated view tree. Two static
 * tables tell mapBindings which array slot receives the included toolbar and which receives each
 * view with an ID. The constructor reads the views from those slots and registers the toolbar as a
 * contained binding. It then marks everything dirty so that a rebind is scheduled. Dirty flags,
 * guarded by synchronized blocks, record whether a rebind is pending, and executeBindings clears
 * them and passes the work on to the toolbar binding.
 */
package fr.valnodor.aoc2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.valnodor.aoc2.R;

public class ActivityClickAndCollectBindingImpl extends ActivityClickAndCollectBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots in total, 0 through 8. The include named main_white_toolbar sits inside the
        // view in slot 0, and its binding is stored in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"main_white_toolbar"},
            new int[] {2},
            new int[] {R.layout.main_white_toolbar});
        // Maps each view ID to its slot. The root (slot 0) and the toolbar include (slot 2) are
        // not listed, as the include table above places them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.in_bottom_button, 1);
        sViewsWithIds.put(R.id.search_bar_container, 3);
        sViewsWithIds.put(R.id.sv_search_bar, 4);
        sViewsWithIds.put(R.id.tab_layout, 5);
        sViewsWithIds.put(R.id.store_pager, 6);
        sViewsWithIds.put(R.id.rv_places_suggestions, 7);
        sViewsWithIds.put(R.id.top_shadow, 8);
    }
    /**
     * Binding of the included toolbar; this binding's rebind and lifecycle calls are passed on to
     * it.
     */
    @NonNull
    private final MainWhiteToolbarBinding mboundView0;

    public ActivityClickAndCollectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and returns the 9-slot array read by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityClickAndCollectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (bindings[1] != null) ? fr.valnodor.aoc2.databinding.BottomBlackButtonLayoutBinding.bind((android.view.View) bindings[1]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (fr.valnodor.aoc2.ui.custom.viewpager.CustomViewPager) bindings[6]
            , (fr.valnodor.aoc2.ui.custom.searchbar.SearchBarView) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (android.view.View) bindings[8]
            );
        // Clears the tag on the root container once mapping has read it.
        this.clClickAndCollectActivityContent.setTag(null);
        this.mboundView0 = (fr.valnodor.aoc2.databinding.MainWhiteToolbarBinding) bindings[2];
        // Links the toolbar binding to this one, so it is rebound as part of this binding's pass.
        setContainedBinding(this.mboundView0);
        setRootTag(root);
        // Runs after the field initializer has set the flags to all ones, and replaces them with a
        // nonzero value that also schedules the first rebind.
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
