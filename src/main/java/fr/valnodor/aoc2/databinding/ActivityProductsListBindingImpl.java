/*
 * Connects the products list layout to its view model and wires the sort button. Construction maps
 * 16 slots from the root, wraps the optional includes and the wait overlay in their own bindings,
 * registers the toolbar as observed field 0, and builds one click callback. setViewModel, toolbar
 * changes and invalidateAll add bits to mDirtyFlags under this object's lock and request a rebind.
 * executeBindings snapshots and clears the mask, attaches the sort listener on the initial pass,
 * and rebinds the toolbar.
 */
package fr.valnodor.aoc2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import fr.valnodor.aoc2.BR;
import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.generated.callback.OnClickListener;
import fr.valnodor.aoc2.ui.productslist.ProductsListActivityViewModelImpl;

public class ActivityProductsListBindingImpl extends ActivityProductsListBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots cover indices 0 through 15. The toolbar include sits under the root in
        // slot 0, and its binding lands in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"main_white_toolbar"},
            new int[] {6},
            new int[] { R.layout.main_white_toolbar});
        // Slots 0, 1, 4 and 6 are not listed here: 0 is the root, 1 the sort button, 4 the wait
        // overlay and 6 the toolbar include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.suggestionLayout, 2);
        sViewsWithIds.put(R.id.mainSearchBar, 3);
        sViewsWithIds.put(R.id.included_bottom_navigation, 5);
        sViewsWithIds.put(R.id.rv_products_list_recycler_view, 7);
        sViewsWithIds.put(R.id.rv_sort_option_container, 8);
        sViewsWithIds.put(R.id.rv_sort_option, 9);
        sViewsWithIds.put(R.id.iv_back_to_top, 10);
        sViewsWithIds.put(R.id.cv_filter_sort_buttons_container, 11);
        sViewsWithIds.put(R.id.ll_filter_sort_buttons_container, 12);
        sViewsWithIds.put(R.id.btn_filter, 13);
        sViewsWithIds.put(R.id.search_animate_group, 14);
        sViewsWithIds.put(R.id.sort_animate_group, 15);
    }
    @Nullable
    private final WaitOverlayLayoutBinding mboundView4;
    /**
     * A single listener is built in the constructor and reused. Its id 1 comes back as sourceId in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback6;

    public ActivityProductsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityProductsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the toolbar, id 0 in onFieldChange. Slots 5, 3 and 2 are
        // wrapped in their own bindings only when present, so the matching fields may be null.
        super(bindingComponent, root, 1
            , (MaterialButton) bindings[13]
            , (MaterialButton) bindings[1]
            , (CardView) bindings[11]
            , bindings[5] != null ? BottomNavigationLayoutBinding.bind((View) bindings[5]) : null
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[12]
            , bindings[3] != null ? SearchLayoutBinding.bind((View) bindings[3]) : null
            , (MotionLayout) bindings[0]
            , (RecyclerView) bindings[7]
            , (RecyclerView) bindings[9]
            , (ConstraintLayout) bindings[8]
            , (Group) bindings[14]
            , (Group) bindings[15]
            , bindings[2] != null ? SearchSuggestionLayoutBinding.bind((View) bindings[2]) : null
            , (MainWhiteToolbarBinding) bindings[6]
            );
        // Clears the tags that mapBindings used to find the sort button and the root.
        this.btnSort.setTag(null);
        this.mboundView4 = bindings[4] != null ? WaitOverlayLayoutBinding.bind((View) bindings[4]) : null;
        this.productsListContainer.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Created before invalidateAll, so the listener exists by the time the first rebind pass
        // attaches it.
        mCallback6 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x4 alone, the bit that makes executeBindings
                // attach the click listener.
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if this mask or the toolbar has pending work. The child is checked outside the
        // lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the same property id that setViewModel passes to notifyPropertyChanged. Any
        // other id returns false.
        if (1 == variableId) {
            setViewModel((ProductsListActivityViewModelImpl) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ProductsListActivityViewModelImpl ViewModel) {
        this.mViewModel = ViewModel;
        // Adds bit 0x2, then notifies observers of property 1 and requests a rebind. Example:
        // right after construction the mask is 0x4; setting a view model makes it 0x6, and the
        // next pass sees bit 0x4 and attaches the listener.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included toolbar uses the same lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((MainWhiteToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(MainWhiteToolbarBinding Toolbar, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and asks for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, then work on the copy. Bits set by another thread
        // during the pass then wait for the next pass rather than being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductsListActivityViewModelImpl viewModel = mViewModel;
        // Only the initial-binding bit attaches the listener, so a later view model change (mask
        // 0x2) does not reattach it. No reattach is needed, because the callback reads mViewModel
        // at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnSort.setOnClickListener(mCallback6);
        }
        executeBindingsOn(toolbar);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads the field on each click, so whichever view model was set last receives the click;
        // with none set, the click is dropped. sourceId is not checked because only one callback
        // exists.
        ProductsListActivityViewModelImpl viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onSortClicked(callbackArg_0);
        }
    }
    /**
     * Every bit is set at field initialization, then replaced by 0x4 when the constructor calls
     * invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): initial binding
    flag mapping end*/
}
