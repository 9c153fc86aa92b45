/*
 * Concrete binding for the wishlist layout. mapBindings fills a ten-slot array from one include
 * tag and eight ids. The private constructor passes the slots to the parent in its parameter
 * order, wrapping the five included views in slots 2 to 6 in their own bindings. The toolbar in
 * slot 8 is a contained binding, and invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings forward to it. A view model passed through variable id 1 is only stored;
 * executeBindings reads nothing from it.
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
import fr.valnodor.aoc2.ui.wishlist.main.WishlistActivityViewModelImpl;

/**
 * Binding of activity_wishlist_products; the views are looked up by id, the included toolbar is observed.
 */
public class ActivityWishlistProductsBindingImpl extends ActivityWishlistProductsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: the root at 0, views mapped by id at 1 to 7 and 9, and the toolbar include at
        // 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // On the root view (index 0), the include of main_white_toolbar fills slot 8 as a binding,
        // which is why 8 is missing from the id table below.
        sIncludes.setIncludes(0,
            new String[] {"main_white_toolbar"},
            new int[] {8},
            new int[] {R.layout.main_white_toolbar});
        // Each id maps to the slot the private constructor reads; changing a number here means
        // changing the matching index there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.csv_sliding_wishlist_product, 1);
        sViewsWithIds.put(R.id.in_bottom_black_button_layout, 2);
        sViewsWithIds.put(R.id.in_bottom_navigation_layout, 3);
        sViewsWithIds.put(R.id.in_empty_wishlist_oops, 4);
        sViewsWithIds.put(R.id.in_sliding_wishlist_menu, 5);
        sViewsWithIds.put(R.id.in_wishlist_connection, 6);
        sViewsWithIds.put(R.id.rv_wishlist, 7);
        sViewsWithIds.put(R.id.tv_wishlist_count, 9);
    }

    public ActivityWishlistProductsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityWishlistProductsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved for the toolbar. The arguments follow the parent's parameter
        // order, so the root from slot 0 comes last, after the count text from slot 9.
        super(bindingComponent, root, 1
            , (fr.valnodor.aoc2.ui.custom.slidingview.CustomSlidingView) bindings[1]
            , bindings[2] != null ? BottomBlackButtonLayoutBinding.bind((View) bindings[2]) : null
            , bindings[3] != null ? BottomNavigationLayoutBinding.bind((View) bindings[3]) : null
            , bindings[4] != null ? EmptyWishlistOopsBinding.bind((View) bindings[4]) : null
            , bindings[5] != null ? SlidingWishlistMenuBinding.bind((View) bindings[5]) : null
            , bindings[6] != null ? WishlistConnectionBinding.bind((View) bindings[6]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (MainWhiteToolbarBinding) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the plain tag on the root before setRootTag attaches this binding to it.
        this.wishlistContainer.setTag(null);
        // Registers the toolbar as a child binding so its bindings run as part of this one's.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1 bit is replaced by 0x2.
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
        boolean variableSet = true;
        // For example, setVariable(1, model) stores the model and returns true, while
        // setVariable(2, model) returns false and leaves the model unchanged; id 1 with an object
        // of another type throws ClassCastException.
        if (1 == variableId) {
            setViewModel((WishlistActivityViewModelImpl) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WishlistActivityViewModelImpl ViewModel) {
        // Only stores the reference: it sets no dirty flag and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one handled; any other index returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((MainWhiteToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(MainWhiteToolbarBinding Toolbar, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true; any other field id is ignored.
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
            // Flags are cleared before the toolbar runs, so anything flagged during that run is
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    /**
     * All 64 bits set until the constructor's invalidateAll replaces them with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
