/*
 * Turns an inflated simple-criteria layout into its parent binding's fields. mapBindings fills a
 * six-slot array from the static tables: slot 0 is the root, slot 3 is the toolbar include, and
 * slots 1, 4 and 5 are the id'd views. The constructor distributes those slots and then marks the
 * whole binding dirty. The dirty flags are guarded by a lock on the instance. executeBindings only
 * clears them and rebinds the contained toolbar, since the view model feeds no expressions here.
 */
package fr.valnodor.aoc2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.productslist.filter.filtersimplecriteria.FilterSimpleCriteriaActivityViewModelImpl;

public class ActivityFilterSimpleCriteriaBindingImpl extends ActivityFilterSimpleCriteriaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 6 matches the count given to mapBindings. The root at index 0 declares one
        // include, placed in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"custom_filter_criteria_toolbar"},
            new int[] {3},
            new int[] {R.layout.custom_filter_criteria_toolbar});
        // Ids map to slots that the constructor casts. For example, rv_filter_criteria_criteria
        // goes to slot 5 and becomes rvFilterCriteriaCriteria.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include, 1);
        sViewsWithIds.put(R.id.tv_products_count, 4);
        sViewsWithIds.put(R.id.rv_filter_criteria_criteria, 5);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final CustomFilterCriteriaToolbarBinding toolbarBinding;
    @Nullable
    private final WaitTranslucentGrayOverlayBlackSpinnerLayoutBinding overlayBinding;

    public ActivityFilterSimpleCriteriaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The mapped slot array is handed to the private constructor, which performs every cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityFilterSimpleCriteriaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because this binding observes no fields.
        super(bindingComponent, root, 0
            , bindings[1] != null ? BottomBlackButtonLayoutBinding.bind((View) bindings[1]) : null
            , (RecyclerView) bindings[5]
            , (TextView) bindings[4]
            );
        this.toolbarBinding = (CustomFilterCriteriaToolbarBinding) bindings[3];
        // Registers the toolbar as a contained child, so invalidation, pending checks and
        // lifecycle changes reach it.
        setContainedBinding(this.toolbarBinding);
        // Null when slot 2 holds no view.
        this.overlayBinding = bindings[2] != null ? WaitTranslucentGrayOverlayBlackSpinnerLayoutBinding.bind((View) bindings[2]) : null;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first bind so that the toolbar's bindings run before the first draw.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only whether the value is zero matters, because executeBindings reads no
                // individual bit.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child too, otherwise its expressions would not be re-evaluated.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty toolbar alone is enough to report pending work.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted; a mismatched object type fails at the cast, and every other id
        // returns false.
        if (1 == variableId) {
            setViewModel((FilterSimpleCriteriaActivityViewModelImpl) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FilterSimpleCriteriaActivityViewModelImpl ViewModel) {
        // Stores the reference without marking anything dirty, so no rebind follows from this
        // call.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the toolbar's lifecycle-aware bindings follow the same host.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because there are no observed fields whose change would need a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock first; anything invalidated during the child's
            // bind stays recorded.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarBinding);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
