/*
 * Binds the activity_my_offers layout and keeps its one tracked nested binding, the toolbar
 * include, in step with it. The public constructor has mapBindings walk the view tree into a
 * 15-slot array. The private constructor then casts each slot into a field, or wraps an included
 * root with its binding class. Rebinding is driven by mDirtyFlags: invalidateAll sets it and
 * requests a rebind, onFieldChange marks it when the toolbar reports a change, and executeBindings
 * clears it and rebinds the toolbar.
 */
package fr.valnodor.aoc2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.valnodor.aoc2.R;

public class ActivityMyOffersBindingImpl extends ActivityMyOffersBinding {

    /**
     * Tells mapBindings that slot 1 contains the main_white_toolbar include, whose binding goes
     * into slot 10.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"main_white_toolbar"},
            new int[] {10},
            new int[] {R.layout.main_white_toolbar});
        // Maps view IDs to array slots, so mapBindings puts each view it finds with one of these
        // IDs at that index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.connection_loyalty_include, 4);
        sViewsWithIds.put(R.id.header_alert_include, 5);
        sViewsWithIds.put(R.id.iv_no_offers_oops, 6);
        sViewsWithIds.put(R.id.include_offer_conditions, 8);
        sViewsWithIds.put(R.id.include_rewards, 9);
        sViewsWithIds.put(R.id.offers_gauge_tile, 11);
        sViewsWithIds.put(R.id.rv_offers_list, 12);
        sViewsWithIds.put(R.id.iv_grey_gradient_overlay, 13);
        sViewsWithIds.put(R.id.bottom_sheet_layout, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final fr.valnodor.aoc2.databinding.WaitWhiteOverlayBlackSpinnerLayoutBinding mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;

    public ActivityMyOffersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 15 slots, one per indexed view or include, which the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityMyOffersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, matching the single tracked field: the toolbar
        // include, handled as localFieldId 0 in onFieldChange. Included roots are wrapped with
        // their binding's bind only when found, and a missing slot becomes null.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (bindings[4] != null) ? fr.valnodor.aoc2.databinding.MyoffersConnectionLoyaltyBinding.bind((android.view.View) bindings[4]) : null
            , (bindings[5] != null) ? fr.valnodor.aoc2.databinding.MyoffersHeaderAlertBinding.bind((android.view.View) bindings[5]) : null
            , (bindings[8] != null) ? fr.valnodor.aoc2.databinding.MyoffersConditionsViewBinding.bind((android.view.View) bindings[8]) : null
            , (bindings[9] != null) ? fr.valnodor.aoc2.databinding.MyoffersRewardsViewBinding.bind((android.view.View) bindings[9]) : null
            , (android.widget.ImageView) bindings[13]
            , (bindings[6] != null) ? fr.valnodor.aoc2.databinding.EmptyOffersOopsBinding.bind((android.view.View) bindings[6]) : null
            , (fr.valnodor.aoc2.ui.custom.basket.basketoffer.LoyaltyGaugeTileView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (fr.valnodor.aoc2.databinding.MainWhiteToolbarBinding) bindings[10]
            );
        // Tags on the root (slot 0) and on slots 1 to 3 are reset to null once those views are
        // captured.
        this.clMyOffers.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 7 is wrapped as a wait-overlay binding and kept only in this private field.
        this.mboundView11 = (bindings[7] != null) ? fr.valnodor.aoc2.databinding.WaitWhiteOverlayBlackSpinnerLayoutBinding.bind((android.view.View) bindings[7]) : null;
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Links the toolbar binding to this one as its container.
        setContainedBinding(this.toolbarInclude);
        setRootTag(root);
        // Runs last, so every field is already set before all work is flagged and a rebind is
        // requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags instead of ORing them, so after the call only bit 0x4 is set. The
        // toolbar is invalidated as well, because its bindings run from executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, because executeBindings is what runs
        // it.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ID 1 is the view model, and the cast throws ClassCastException if another type
        // is passed for it. Any other ID returns false and changes nothing.
        if (1 == variableId) {
            setViewModel((fr.valnodor.aoc2.ui.myoffers.main.MyOffersActivityViewModelImpl) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable fr.valnodor.aoc2.ui.myoffers.main.MyOffersActivityViewModelImpl ViewModel) {
        // Stores the reference only. No dirty bit is set here and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toolbar binding observes with the same owner as this one.
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar include, the only field allowed by the count of 1 given in
        // the constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarInclude((fr.valnodor.aoc2.databinding.MainWhiteToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarInclude(fr.valnodor.aoc2.databinding.MainWhiteToolbarBinding ToolbarInclude, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and reports the change; for example, flags of 0 become 1.
        // Any other field ID returns false and leaves the flags alone.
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
            // Flags are cleared under the lock before rebinding, so a change reported during
            // executeBindingsOn sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // Binding the toolbar is the only work done here; no view of this layout is written.
        executeBindingsOn(toolbarInclude);
    }

    // dirty-flag bits: 0x1 toolbar include changed, 0x4 everything invalidated
    private long mDirtyFlags = 0xffffffffffffffffL;
}
