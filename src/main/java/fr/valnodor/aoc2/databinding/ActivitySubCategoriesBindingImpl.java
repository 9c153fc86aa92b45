/*
 * Concrete binding for the sub-categories layout. mapBindings fills a six-slot array: slot 0 is
 * the motion container root, slots 1 to 3 are included layouts wrapped in their own bindings, slot
 * 4 is the recycler view, and slot 5 is the toolbar binding created from the include tag. The
 * parent reserves one local field, and onFieldChange sends changes on it to onChangeToolbar, which
 * sets bit 0x1. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also
 * act on the toolbar, so both bindings refresh and report pending work together.
 */
package fr.valnodor.aoc2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import fr.valnodor.aoc2.R;

/**
 * Binding of activity_sub_categories; the views are looked up by id, the included toolbar is observed.
 */
public class ActivitySubCategoriesBindingImpl extends ActivitySubCategoriesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: the root, three includes found by id, the recycler view, and the toolbar
        // include in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // On the root view (index 0), the include of main_white_toolbar fills slot 5 with a
        // ready-made binding.
        sIncludes.setIncludes(0,
            new String[] {"main_white_toolbar"},
            new int[] {5},
            new int[] {R.layout.main_white_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.in_bottom_navigation_layout, 1);
        sViewsWithIds.put(R.id.in_search_suggestion_layout, 2);
        sViewsWithIds.put(R.id.main_search_bar, 3);
        sViewsWithIds.put(R.id.rv_sub_categories_recycler_view, 4);
    }

    public ActivitySubCategoriesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySubCategoriesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves index 0, the only index onFieldChange handles;
        // arguments follow the parent's parameter order, with the root from slot 0 second to last.
        super(bindingComponent, root, 1
            , bindings[1] != null ? BottomNavigationLayoutBinding.bind((View) bindings[1]) : null
            , bindings[2] != null ? SearchSuggestionLayoutBinding.bind((View) bindings[2]) : null
            , bindings[3] != null ? SearchLayoutBinding.bind((View) bindings[3]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
            , (MainWhiteToolbarBinding) bindings[5]
            );
        this.subcategoriesContainer.setTag(null);
        // Registers the toolbar as a child binding so its bindings run as part of this one's.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit from onChangeToolbar is replaced
                // by 0x2.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding is clean, pending work in the toolbar still counts as pending.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one handled; any other index returns false and marks nothing
        // dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((MainWhiteToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(MainWhiteToolbarBinding Toolbar, int fieldId) {
        // Only a change reported with field id 0 sets bit 0x1 and returns true; any other field id
        // is ignored.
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
        synchronized(this) {
            // Flags are cleared before the toolbar's bindings run, so anything flagged during that
            // run is kept for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    /**
     * All 64 bits set until the constructor's invalidateAll replaces them with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
