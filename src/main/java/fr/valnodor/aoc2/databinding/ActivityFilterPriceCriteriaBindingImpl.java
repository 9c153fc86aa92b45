/*
 * Turns an inflated price-criteria layout into the fields of its parent binding. mapBindings walks
 * the view tree and fills a ten-slot array: the root, the id'd views and the toolbar include. The
 * private constructor casts each slot into place and registers the toolbar as a contained child
 * binding. A dirty-flag word, read and written under a lock on the instance, records pending work.
 * invalidateAll sets it and requests a rebind, and executeBindings clears it and rebinds only the
 * toolbar, because no view here reads the view model.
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
import fr.valnodor.aoc2.ui.custom.edittext.CustomDeletableTextInputLayout;
import fr.valnodor.aoc2.ui.custom.edittext.CustomHintEditText;
import fr.valnodor.aoc2.ui.productslist.filter.filterpricecriteria.FilterPriceCriteriaActivityViewModelImpl;

public class ActivityFilterPriceCriteriaBindingImpl extends ActivityFilterPriceCriteriaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 10 must match the count passed to mapBindings, giving slots 0 to 9. Index 0 is
        // the root, whose one include, the toolbar layout, lands in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"custom_filter_criteria_toolbar"},
            new int[] {3},
            new int[] {R.layout.custom_filter_criteria_toolbar});
        // Maps view ids to array slots, and each slot must agree with the cast in the private
        // constructor. For example, et_max_price goes to slot 9, which is cast to
        // CustomHintEditText and becomes etMaxPrice.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include, 1);
        sViewsWithIds.put(R.id.tv_products_count, 4);
        sViewsWithIds.put(R.id.rv_filter_criteria_criteria, 5);
        sViewsWithIds.put(R.id.til_min_price, 6);
        sViewsWithIds.put(R.id.et_min_price, 7);
        sViewsWithIds.put(R.id.til_max_price, 8);
        sViewsWithIds.put(R.id.et_max_price, 9);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final CustomFilterCriteriaToolbarBinding toolbarBinding;
    @Nullable
    private final WaitTranslucentGrayOverlayBlackSpinnerLayoutBinding overlayBinding;

    public ActivityFilterPriceCriteriaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the filled slot array, which the private constructor then
        // distributes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityFilterPriceCriteriaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is consistent
        // with onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (CustomHintEditText) bindings[9]
            , (CustomHintEditText) bindings[7]
            , bindings[1] != null ? BottomBlackButtonLayoutBinding.bind((View) bindings[1]) : null
            , (RecyclerView) bindings[5]
            , (CustomDeletableTextInputLayout) bindings[8]
            , (CustomDeletableTextInputLayout) bindings[6]
            , (TextView) bindings[4]
            );
        this.toolbarBinding = (CustomFilterCriteriaToolbarBinding) bindings[3];
        // Registering the toolbar as a contained binding ties it to this binding, which
        // invalidateAll, hasPendingBindings and setLifecycleOwner then forward to.
        setContainedBinding(this.toolbarBinding);
        // The overlay is bound only if slot 2 holds a view, so this field may stay null.
        this.overlayBinding = bindings[2] != null ? WaitTranslucentGrayOverlayBlackSpinnerLayoutBinding.bind((View) bindings[2]) : null;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on the root view so that
        // later lookups from the view find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty at the end of construction, so the first frame runs
        // executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending, because executeBindings ignores individual
                // bits.
                mDirtyFlags = 0x2L;
        }
        // Forwarding to the toolbar makes its bindings rerun along with this one's.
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
        // Work is reported pending when only the child toolbar is dirty, even if this binding's
        // own flags are clear.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 routes to setViewModel; a value of the wrong type throws ClassCastException at the
        // cast. Any other id returns false.
        if (1 == variableId) {
            setViewModel((FilterPriceCriteriaActivityViewModelImpl) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FilterPriceCriteriaActivityViewModelImpl ViewModel) {
        // Only stores the reference; it sets no dirty flag and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the toolbar so that the child's LiveData observers follow the
        // activity's lifecycle.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are reset under the lock before the toolbar rebinds, so invalidations that
            // arrive during the rebind are kept for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarBinding);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
