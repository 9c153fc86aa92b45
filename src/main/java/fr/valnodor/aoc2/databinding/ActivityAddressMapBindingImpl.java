/*
 * Connects the activity_address_map views to the abstract binding and keeps the included toolbar
 * binding in step with this one. The static tables tell mapBindings where each view belongs, and
 * the private constructor unpacks the resulting array into the fields. Invalidation, pending-work
 * checks, the lifecycle owner and execution are all forwarded to the toolbar binding. The layout
 * declares no variables, so the only state is mDirtyFlags, and each access to it is guarded by
 * synchronized(this).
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
 * Binding of activity_address_map; the views are looked up by id, the included toolbar is observed.
 */
public class ActivityAddressMapBindingImpl extends ActivityAddressMapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: the root at 0, the three views with ids at 1 to 3, and the
        // main_white_toolbar include at 4, placed under the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"main_white_toolbar"},
            new int[] {4},
            new int[] {R.layout.main_white_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.in_bottom_button, 1);
        sViewsWithIds.put(R.id.rv_places_suggestions, 2);
        sViewsWithIds.put(R.id.sv_search_bar, 3);
    }

    public ActivityAddressMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a five-slot array, which the private
        // constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityAddressMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means the toolbar is the one observed child, under local field
        // id 0; slot 1 holds a plain View that is bound here as the bottom button, and a null slot
        // leaves that field null.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , bindings[1] != null ? BottomBlackButtonLayoutBinding.bind((View) bindings[1]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (fr.valnodor.aoc2.ui.custom.searchbar.SearchBarView) bindings[3]
            , (MainWhiteToolbarBinding) bindings[4]
            );
        this.clAddressMapActivityContent.setTag(null);
        // Registers the toolbar as a child binding, so its changes reach onFieldChange as local
        // field 0.
        setContainedBinding(this.toolbar);
        // Stores this binding on the root view, where a later bind call on the same view can find
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: a pending toolbar bit 0x1 is replaced by the
                // full-invalidation bit 0x2.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the toolbar too, so it rebinds together with this layout.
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
        // Pending work in the toolbar counts as pending here, even when this binding's own flags
        // are clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so every variable id is rejected with false.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toolbar binding uses the same lifecycle owner as this one.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is handled; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((MainWhiteToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(MainWhiteToolbarBinding Toolbar, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true to ask for a rebind; any other field id is
        // ignored.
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
            // The flags are cleared before forwarding, so a change that arrives while binding sets
            // a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        // There are no expressions of its own, so a bind pass only pushes pending work down into
        // the toolbar.
        executeBindingsOn(toolbar);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
