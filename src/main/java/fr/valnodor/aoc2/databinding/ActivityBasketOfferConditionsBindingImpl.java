/*
 * Binds the offer conditions screen by mapping three view slots, wiring in the included toolbar
 * binding, and keeping one long of dirty flags under synchronized(this). invalidateAll sets those
 * flags, onFieldChange adds bits to them, and executeBindings clears them, while rebinding only
 * forwards to the toolbar. The conditions TextView gets no value from the view model here, and
 * setViewModel only keeps the reference.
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

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.basket.basketofferconditions.BasketOfferConditionsActivityViewModelImpl;

public class ActivityBasketOfferConditionsBindingImpl extends ActivityBasketOfferConditionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are three slots: 0 is the root ConstraintLayout, 1 is the included
        // main_white_toolbar binding, and 2 is the conditions TextView from the id map below.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"main_white_toolbar"},
            new int[] {1},
            new int[] {R.layout.main_white_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_conditions, 2);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityBasketOfferConditionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the inflated tree once and returns an array of length 3, with null for
        // any view not found.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityBasketOfferConditionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 1 reserves observable slot 0 for the toolbar binding, which onFieldChange
        // matches.
        super(bindingComponent, root, 1
            , (MainWhiteToolbarBinding) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared because mapBindings found the view through it.
        this.mboundView0.setTag(null);
        // Links the toolbar so its rebind requests go through this binding and run from
        // executeBindings.
        setContainedBinding(this.inCustomBlackTb);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4 and schedules the first rebind; the field
        // initializer has already run before this body.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Also invalidates the toolbar, so both rebind on the same pass.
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
        // Toolbar work that is still pending keeps this binding reported as pending.
        if (inCustomBlackTb.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; other ids return false without touching state.
        if (1 == variableId) {
            setViewModel((BasketOfferConditionsActivityViewModelImpl) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable BasketOfferConditionsActivityViewModelImpl ViewModel) {
        // Stores the reference without marking a dirty bit or requesting a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        inCustomBlackTb.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0, the toolbar, is the only observed field; others report no change.
                return onChangeInCustomBlackTb((MainWhiteToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInCustomBlackTb(MainWhiteToolbarBinding InCustomBlackTb, int fieldId) {
        // fieldId 0 sets bit 0x1 and returns true, so a rebind is scheduled; other ids are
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
            // Flags are cleared before the toolbar runs, so a change during that run sets new bits
            // for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(inCustomBlackTb);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
