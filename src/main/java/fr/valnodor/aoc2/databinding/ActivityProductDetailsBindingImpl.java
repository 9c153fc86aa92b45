/*
 * Binds the product details activity layout to a ProductDetailsActivityViewModelImpl and wires
 * three buttons to it. The public constructor collects the inflated views into a 26-slot array
 * using the static include and id tables. The private constructor hands the typed views to the
 * superclass and creates three click listeners. A single 64-bit dirty-flag word, guarded by this
 * object's lock, records what changed: each setter ORs in a bit and requests a rebind, and
 * executeBindings takes and clears the word before applying it. The two included toolbar bindings
 * are invalidated, checked for pending work, given the lifecycle owner and executed together with
 * this binding.
 */
package fr.valnodor.aoc2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.valnodor.aoc2.generated.callback.OnClickListener;

public class ActivityProductDetailsBindingImpl extends ActivityProductDetailsBinding implements fr.valnodor.aoc2.generated.callback.OnClickListener.Listener {

    /**
     * Include table for slot 0, the root: its two included toolbar layouts land at binding indices
     * 10 and 11. The private constructor casts those slots to the two toolbar binding types, so
     * the indices and layouts here must stay in step with those casts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(0,
            new String[] {"custom_transparent_toolbar", "custom_black_toolbar_black"},
            new int[] {10, 11},
            new int[] {fr.valnodor.aoc2.R.layout.custom_transparent_toolbar,
                fr.valnodor.aoc2.R.layout.custom_black_toolbar_black});
        // Maps view ids to their slot in the 26-entry bindings array. Slots 5, 6 and 7 hold root
        // views of included layouts that the private constructor wraps with their own bind
        // methods; the other slots are cast straight to widget types.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.inc_main_view_layout, 5);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.inc_shades_view_layout, 6);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.inc_csv_modal_price_history, 7);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.fl_white_toolbar_vale, 12);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.cl_footer_container, 13);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.cl_bottom_container, 14);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.cstb_add_to_basket, 15);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.ll_variant_prices_container, 16);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.tv_variant_actual_price, 17);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.ll_old_price_and_percent, 18);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.tv_variant_old_price, 19);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.tv_price_discount, 20);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.tv_price_per_unit_pdp, 21);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.barrier_prices, 22);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.csv_sliding_variants_ml_selector, 23);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.rv_variants_details, 24);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.barrier_toolbars, 25);
    }
    // views
    @Nullable
    private final fr.valnodor.aoc2.databinding.WaitTranslucentBlackOverlayWhiteSpinnerLayoutBinding mboundView0;
    /**
     * The two wait-overlay bindings come from slots 8 and 9. Each stays null when its slot is
     * null, so any use must check for null first.
     */
    @Nullable
    private final fr.valnodor.aoc2.databinding.WaitGrayOverlayBlackSpinnerLayoutBinding mboundView01;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    /**
     * mCallback6, mCallback7 and mCallback8 carry source ids 1, 2 and 3. _internalCallbackOnClick
     * uses that id to tell which button fired.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    /**
     * mapBindings walks the root and fills a 26-element array, where each view found through the
     * include or id tables goes into its indexed slot.
     */
    public ActivityProductDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 passed to super is the count of locally observed fields. These are the two toolbar
     * bindings, which onFieldChange receives as local field ids 0 and 1.
     */
    private ActivityProductDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Barrier) bindings[22]
            , (androidx.constraintlayout.widget.Barrier) bindings[25]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (fr.valnodor.aoc2.ui.custom.spinnertextbutton.CustomSpinnerTextButton) bindings[15]
            , (fr.valnodor.aoc2.ui.custom.slidingview.CustomSlidingView) bindings[4]
            , (fr.valnodor.aoc2.ui.custom.slidingview.CustomSlidingView) bindings[23]
            , (android.widget.LinearLayout) bindings[12]
            , bindings[7] != null ? fr.valnodor.aoc2.databinding.OmnibusPriceHistoryModalBinding.bind((android.view.View) bindings[7]) : null
            , bindings[5] != null ? fr.valnodor.aoc2.databinding.ProductDetailsMainViewLayoutBinding.bind((android.view.View) bindings[5]) : null
            , bindings[6] != null ? fr.valnodor.aoc2.databinding.ProductDetailsShadesViewLayoutBinding.bind((android.view.View) bindings[6]) : null
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (fr.valnodor.aoc2.databinding.CustomTransparentToolbarBinding) bindings[10]
            , (fr.valnodor.aoc2.databinding.CustomBlackToolbarBlackBinding) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            );
        // Clears the tags on the bound views after the mapping step has used them to locate these
        // views.
        this.btnChangeStore.setTag(null);
        this.btnNotifyMe.setTag(null);
        this.btnSelectStore.setTag(null);
        this.clMain.setTag(null);
        this.csvModalPriceHistory.setTag(null);
        this.mboundView0 = bindings[8] != null ? fr.valnodor.aoc2.databinding.WaitTranslucentBlackOverlayWhiteSpinnerLayoutBinding.bind((android.view.View) bindings[8]) : null;
        this.mboundView01 = bindings[9] != null ? fr.valnodor.aoc2.databinding.WaitGrayOverlayBlackSpinnerLayoutBinding.bind((android.view.View) bindings[9]) : null;
        // Registers each included toolbar as a child of this binding, so that a rebind a toolbar
        // requests is handled through this one.
        setContainedBinding(this.toolbar);
        setContainedBinding(this.toolbarSpecialBrand);
        // Associates this binding with the root view, so the binding can be retrieved from that
        // view later.
        setRootTag(root);
        // listeners
        mCallback8 = new OnClickListener(this, 3);
        // As assigned in executeBindings, source id 1 belongs to btnSelectStore, 2 to
        // btnChangeStore and 3 to btnNotifyMe.
        mCallback6 = new OnClickListener(this, 1);
        mCallback7 = new OnClickListener(this, 2);
        // Sets the flag word to 0x8, so the first executeBindings attaches the three click
        // listeners.
        invalidateAll();
    }

    /**
     * Overwrites the flag word rather than ORing into it, leaving only bit 0x8. That bit is the
     * one that makes executeBindings reattach the listeners; the toolbars are invalidated
     * separately.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        toolbar.invalidateAll();
        toolbarSpecialBrand.invalidateAll();
        requestRebind();
    }

    /**
     * Reads the flag word under the lock, then asks each toolbar in turn. Any nonzero flag or any
     * pending toolbar makes the result true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (toolbarSpecialBrand.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 1 is recognised, and it goes to setViewModel, where a value of the wrong
     * type fails on the cast. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((fr.valnodor.aoc2.ui.productdetails.ProductDetailsActivityViewModelImpl) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x4, notifies property 1 and requests a rebind. The click callbacks read mViewModel
     * when a click happens, so a new view model receives later clicks without the listeners being
     * reattached.
     */
    @Override
    public void setViewModel(@Nullable fr.valnodor.aoc2.ui.productdetails.ProductDetailsActivityViewModelImpl ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Passes the same owner down so both included toolbars follow this binding's lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        toolbarSpecialBrand.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only fieldId 0 marks bit 0x1 and returns true, which reports that a rebind is needed. Any
     * other field id is ignored and returns false.
     */
    private boolean onChangeToolbar(fr.valnodor.aoc2.databinding.CustomTransparentToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarSpecialBrand(fr.valnodor.aoc2.databinding.CustomBlackToolbarBlackBinding ToolbarSpecialBrand, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 0 is toolbar and local field 1 is toolbarSpecialBrand. Any other index returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((fr.valnodor.aoc2.databinding.CustomTransparentToolbarBinding) object, fieldId);
            case 1 :
                return onChangeToolbarSpecialBrand((fr.valnodor.aoc2.databinding.CustomBlackToolbarBlackBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock, so changes that arrive during this pass set
     * fresh bits for the next one. For example, flags 0x8 after construction attach all three
     * listeners. A later setViewModel leaves only 0x4, which skips that block and only re-executes
     * the toolbars.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        fr.valnodor.aoc2.ui.productdetails.ProductDetailsActivityViewModelImpl viewModel = mViewModel;
        if ((dirtyFlags & 0x8L) != 0) {
            this.btnChangeStore.setOnClickListener(mCallback7);
            this.btnNotifyMe.setOnClickListener(mCallback8);
            this.btnSelectStore.setOnClickListener(mCallback6);
        }
        executeBindingsOn(toolbar);
        executeBindingsOn(toolbarSpecialBrand);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // viewModel
                fr.valnodor.aoc2.ui.productdetails.ProductDetailsActivityViewModelImpl viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                fr.valnodor.aoc2.ui.productdetails.ProductDetailsActivityViewModelImpl viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                fr.valnodor.aoc2.ui.productdetails.ProductDetailsActivityViewModelImpl viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): toolbarSpecialBrand
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
