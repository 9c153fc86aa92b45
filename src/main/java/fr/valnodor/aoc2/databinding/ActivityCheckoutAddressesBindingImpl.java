/*
 * Binds the checkout addresses screen by mapping eleven view slots into the base-class fields and
 * linking the included toolbar binding as a contained child. A single long of dirty bits, guarded
 * by synchronized(this), is set by invalidateAll and onFieldChange and cleared by executeBindings.
 * Rebinding only forwards to the toolbar binding; no other view receives a value from here, and no
 * variables are declared.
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

import com.google.android.material.divider.MaterialDivider;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.spinnertextbutton.CustomSpinnerTextButton;
import fr.valnodor.aoc2.ui.newcheckout.customview.AddressSelectionShimmerView;
import fr.valnodor.aoc2.ui.newcheckout.customview.ToastView;

public class ActivityCheckoutAddressesBindingImpl extends ActivityCheckoutAddressesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are eleven slots: 0 is the root ConstraintLayout, whose main_white_toolbar include
        // fills slot 1, and slots 2 to 10 come from the id map below.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"main_white_toolbar"},
            new int[] {1},
            new int[] {R.layout.main_white_toolbar});
        // For example, R.id.toastView maps to slot 7, which the constructor casts to ToastView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sp_checkout_addresses, 2);
        sViewsWithIds.put(R.id.cl_checkout_addresses_content, 3);
        sViewsWithIds.put(R.id.sp_checkout_addresses_phrase, 4);
        sViewsWithIds.put(R.id.tv_checkout_addresses_add, 5);
        sViewsWithIds.put(R.id.rv_checkout_addresses, 6);
        sViewsWithIds.put(R.id.toastView, 7);
        sViewsWithIds.put(R.id.sp_checkout_addresses2, 8);
        sViewsWithIds.put(R.id.cstb_checkout_addresses_validation, 9);
        sViewsWithIds.put(R.id.checkoutAddressesShimmerFrameLayout, 10);
    }

    public ActivityCheckoutAddressesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an Object[] of length 11, with null for any slot whose view is
        // missing.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityCheckoutAddressesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to match the base constructor; for instance, slot 0 becomes
        // clCheckoutAddressesMain and slot 10 the shimmer view, and the count of 1 reserves
        // observable slot 0 for the toolbar.
        super(bindingComponent, root, 1
            , (AddressSelectionShimmerView) bindings[10]
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (CustomSpinnerTextButton) bindings[9]
            , (RecyclerView) bindings[6]
            , (MaterialDivider) bindings[2]
            , (MaterialDivider) bindings[8]
            , (TextView) bindings[4]
            , (ToastView) bindings[7]
            , (MainWhiteToolbarBinding) bindings[1]
            , (TextView) bindings[5]
            );
        // The root's tag is cleared because mapBindings found it through that tag; the root is
        // kept only as the public field.
        this.clCheckoutAddressesMain.setTag(null);
        // Links the toolbar so its rebind requests go through this binding and run from
        // executeBindings.
        setContainedBinding(this.toolbarInclude);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here bit 0x2 marks a full invalidation, next to bit 0x1 for toolbar changes; no
                // bit is used for a view model.
                mDirtyFlags = 0x2L;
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
        // Work still pending in the toolbar keeps this binding reported as pending.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included toolbar observes with the same lifecycle.
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0, the toolbar, is the only observed field; other slots report no change.
                return onChangeToolbarInclude((MainWhiteToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarInclude(MainWhiteToolbarBinding ToolbarInclude, int fieldId) {
        // fieldId 0 sets bit 0x1 and returns true, so a rebind follows; for example, flags 0x2
        // become 0x3.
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
            // Flags are cleared before the toolbar runs, so a change during that run sets bits for
            // the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
