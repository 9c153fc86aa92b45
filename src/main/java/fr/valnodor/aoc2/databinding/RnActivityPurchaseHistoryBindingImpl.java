/*
 * Binds the purchase-history layout: a ConstraintLayout root holding an included white toolbar, a
 * tab layout and a custom view pager. The static tables tell mapBindings which slot each view
 * lands in. The constructor casts those slots into the superclass fields, registers the toolbar as
 * a contained binding and schedules a first pass. mDirtyFlags is the shared state: invalidateAll
 * and toolbar changes set bits under the object lock, hasPendingBindings reads them, and
 * executeBindings clears them before rebinding the toolbar.
 */
package fr.valnodor.aoc2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.valnodor.aoc2.R;

public class RnActivityPurchaseHistoryBindingImpl extends RnActivityPurchaseHistoryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four binding slots in all: 0 root, 1 toolbar include, 2 tab layout, 3 pager.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // Layout index 0, the root, includes main_white_toolbar, and that include's binding goes
        // into slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"main_white_toolbar"},
            new int[] {1},
            new int[] {R.layout.main_white_toolbar});
        // Views found by id rather than by include; each id maps to its slot in the bindings
        // array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.purshase_history_pager, 3);
    }

    public RnActivityPurchaseHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RnActivityPurchaseHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of locally observed fields; the only one, local id 0, is the toolbar
        // handled in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (fr.valnodor.aoc2.ui.custom.viewpager.CustomViewPager) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (fr.valnodor.aoc2.databinding.MainWhiteToolbarBinding) bindings[1]
            );
        this.clPurchaseActivityContent.setTag(null);
        // Registers the toolbar as a child of this binding so that rebinds it requests are handled
        // here.
        setContainedBinding(this.toolbarInclude);
        setRootTag(root);
        // Sets 0x4, so hasPendingBindings reports true until the first executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, so an earlier 0x1 bit is replaced by the full-rebind bit.
                mDirtyFlags = 0x4L;
        }
        // The toolbar keeps its own dirty state, so it must be invalidated separately.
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
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted; any other id returns false so the caller knows the variable was
        // not applied.
        if (1 == variableId) {
            setViewModel((fr.valnodor.aoc2.ui.purchaseHistory.main.RNPurchaseHistoryActivityViewModelImpl) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable fr.valnodor.aoc2.ui.purchaseHistory.main.RNPurchaseHistoryActivityViewModelImpl ViewModel) {
        // Stores the reference only; no dirty bit is set and no rebind is requested by this call.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarInclude((fr.valnodor.aoc2.databinding.MainWhiteToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarInclude(fr.valnodor.aoc2.databinding.MainWhiteToolbarBinding ToolbarInclude, int fieldId) {
        // Field id 0 sets bit 0x1 and returns true to request a rebind; other field ids are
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
            // Cleared before the pass, so a change arriving while the toolbar rebinds is not wiped
            // out.
            mDirtyFlags = 0;
        }
        // There are no expressions of its own to evaluate; the pass only runs the toolbar's
        // pending bindings.
        executeBindingsOn(toolbarInclude);
    }
    // dirty flag bits: 0x1 toolbarInclude changed, 0x4 full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
