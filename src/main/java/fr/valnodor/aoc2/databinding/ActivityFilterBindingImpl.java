/*
 * Binds the filter screen by turning one mapBindings pass into the parent's fields plus a toolbar
 * child binding. The bottom button's root view is wrapped in its own binding at construction. Only
 * the toolbar takes part in invalidation, the pending check, lifecycle ownership and execution. No
 * expressions of this layout are evaluated, and the view model is only stored.
 */
package fr.valnodor.aoc2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.productslist.filter.FilterActivityViewModelImpl;

/**
 * Slots: 0 root, 1 toolbar include, then the views found by id.
 */
public class ActivityFilterBindingImpl extends ActivityFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 root, 1 the custom_filter_toolbar include declared on the root, and 2 to 4
        // the views found by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"custom_filter_toolbar"},
            new int[] {1},
            new int[] {R.layout.custom_filter_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The bottom button is an include that has an id, so only its root view lands in slot 2;
        // the constructor binds it separately.
        sViewsWithIds.put(R.id.included_bottom_button, 2);
        sViewsWithIds.put(R.id.rv_filter, 3);
        sViewsWithIds.put(R.id.tv_products_count, 4);
    }

    @NonNull
    private final View rootLayout;
    @NonNull
    private final CustomFilterToolbarBinding toolbarBinding;

    public ActivityFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The returned array has 5 entries, one per slot; a slot whose view is absent from the
        // layout stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is wrapped with BottomBlackButtonLayoutBinding.bind only when present, otherwise
        // null is passed. Slots 3 and 4 are cast as they are, so a missing view reaches the parent
        // as null. The bottom-button binding is not registered as contained, so the overrides
        // below never consult it.
        super(bindingComponent, root, 0
            , bindings[2] != null ? BottomBlackButtonLayoutBinding.bind((View) bindings[2]) : null
            , (RecyclerView) bindings[3]
            , (TextView) bindings[4]
            );
        this.toolbarBinding = (CustomFilterToolbarBinding) bindings[1];
        // Registered as a child so the library treats the toolbar binding as part of this one.
        setContainedBinding(this.toolbarBinding);
        this.rootLayout = (View) bindings[0];
        // The plain tag was needed only while mapping; setRootTag then stores this binding on the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // mDirtyFlags has just been initialised to -1; this call sets it to 0x2 and schedules the
        // first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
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
        // True when either this binding or the toolbar has work queued.
        return toolbarBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 1 routes to setViewModel and the call returns true; other ids return false and are
        // ignored.
        if (1 == variableId) {
            setViewModel((FilterActivityViewModelImpl) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FilterActivityViewModelImpl viewModel) {
        // The field is written without marking a dirty bit, so assigning a view model schedules no
        // rebind.
        this.mViewModel = viewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that observable data in the toolbar follows the same lifecycle.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before the toolbar pass lets a concurrent invalidateAll leave a nonzero
            // flag, so that call is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarBinding);
    }

    private long mDirtyFlags = -1L;
}
