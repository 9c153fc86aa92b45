/*
 * Binds the promo-code basket screen. The constructor resolves every view slot through
 * mapBindings, wraps the two included layouts that arrive as plain views, and links the toolbar
 * binding as a contained child. A single long, mDirtyFlags, is guarded by synchronized(this) and
 * records what needs rebinding: invalidateAll sets it, onFieldChange adds bits to it, and
 * executeBindings clears it. Rebinding only forwards to the toolbar binding, so no view of this
 * layout takes a value from the view model here, and the view model setter only stores the
 * reference.
 */
package fr.valnodor.aoc2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.basket.promocode.BasketPromoCodeActivityViewModelImpl;

public class ActivityBasketCodepromosBindingImpl extends ActivityBasketCodepromosBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are seven slots in all; slot 0 is the root ConstraintLayout, and its
        // main_white_toolbar include goes to slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"main_white_toolbar"},
            new int[] {3},
            new int[] {R.layout.main_white_toolbar});
        // Maps view ids to the slot indexes that the constructor reads back from the bindings
        // array; for example, the ViewFlipper lands in slot 4 and becomes the last view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_promocode_layout, 1);
        sViewsWithIds.put(R.id.included_bottom_button, 2);
        sViewsWithIds.put(R.id.promoCodeViewFlipper, 4);
        sViewsWithIds.put(R.id.pg_loading_beauty_board, 5);
        sViewsWithIds.put(R.id.promoCodeRecyclerView, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityBasketCodepromosBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an Object[] of length 7, with null
        // where a view is absent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * A local field count of 1 reserves observable slot 0 for the toolbar binding, which
     * onFieldChange handles; slot 3 already holds a binding object, so it is cast rather than
     * bound.
     */
    private ActivityBasketCodepromosBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // the promo code and bottom button layouts are mapped as plain views and bound here
        super(bindingComponent, root, 1
            , bindings[1] != null ? AddPromoCodeBinding.bind((View) bindings[1]) : null
            , (MainWhiteToolbarBinding) bindings[3]
            , bindings[2] != null ? BottomBlackButtonLayoutBinding.bind((View) bindings[2]) : null
            , (ProgressBar) bindings[5]
            , (RecyclerView) bindings[6]
            , (ViewFlipper) bindings[4]
            );
        // The root is kept privately and its tag cleared, because mapBindings located it through
        // that tag.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the toolbar so its rebind requests are routed to this binding and run from
        // executeBindings.
        setContainedBinding(this.inCustomBlackTb);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x4 and schedules the first rebind; the all-ones value from the
        // field initializer is overwritten here, because initializers run before this body.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full invalidation, kept apart from bit 0x1, which records
                // toolbar changes.
                mDirtyFlags = 0x4L;
        }
        inCustomBlackTb.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here even when this binding's own flags
        // are clear.
        if (inCustomBlackTb.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this layout accepts; any other id returns false and leaves
        // state unchanged.
        if (1 == variableId) {
            setViewModel((BasketPromoCodeActivityViewModelImpl) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable BasketPromoCodeActivityViewModelImpl ViewModel) {
        // Stores the reference without setting a dirty bit or calling requestRebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included toolbar observes with the same lifecycle.
        inCustomBlackTb.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field; any other slot reports no change.
                return onChangeInCustomBlackTb((MainWhiteToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInCustomBlackTb(MainWhiteToolbarBinding InCustomBlackTb, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true, so a rebind follows; for example, flags
        // 0x4 become 0x5.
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
            // Flags are cleared first under the lock, so a change that arrives during the
            // toolbar's rebind sets fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(inCustomBlackTb);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
