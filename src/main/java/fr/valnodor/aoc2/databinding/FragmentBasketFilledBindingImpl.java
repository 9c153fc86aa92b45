/*
 * Binds the filled-basket layout: it locates every view once, then keeps one TextView's color in
 * step with the view model. The constructor maps the view tree into a 47-slot array, hands the
 * slots to the superclass fields and schedules a first binding pass. setViewModel and LiveData
 * changes each set a bit in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings takes and clears those bits, re-registers the shipping-mode color LiveData in
 * observer slot 0 and applies the resolved color to tvBasketShippingMode. Flag meanings are listed
 * beside mDirtyFlags at the end of the class.
 */
package fr.valnodor.aoc2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.valnodor.aoc2.R;

/**
 * It adds the bindings array mapping, dirty-flag bookkeeping and the single color binding to the
 * abstract binding.
 */
public class FragmentBasketFilledBindingImpl extends FragmentBasketFilledBinding  {

    /**
     * This is null. The two included layouts are instead found through their ids in sViewsWithIds
     * and bound with their own bind methods in the constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * This maps a view id to its slot index in the bindings array that mapBindings fills.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 and 4 hold the root views of the two included layouts, which the constructor
        // wraps in nested bindings.
        sViewsWithIds.put(R.id.in_bottom_button, 3);
        sViewsWithIds.put(R.id.sliding_delete_or_favorite, 4);
        sViewsWithIds.put(R.id.sv_basket_content, 5);
        sViewsWithIds.put(R.id.ib_basket_info_bubble, 6);
        sViewsWithIds.put(R.id.basket_products_container, 7);
        sViewsWithIds.put(R.id.ll_my_valnodor_card, 8);
        sViewsWithIds.put(R.id.tv_loyalty_program_logo, 9);
        sViewsWithIds.put(R.id.iv_loyalty_program_logo, 10);
        sViewsWithIds.put(R.id.loyalty_gauge_tile_view, 11);
        sViewsWithIds.put(R.id.tv_code_promo, 12);
        sViewsWithIds.put(R.id.ll_code_promos, 13);
        sViewsWithIds.put(R.id.tv_add_promocode, 14);
        sViewsWithIds.put(R.id.promo_code_count_layout, 15);
        sViewsWithIds.put(R.id.tv_n_promocode_actif, 16);
        sViewsWithIds.put(R.id.iv_arrow_promocode, 17);
        sViewsWithIds.put(R.id.ll_basket_recommendations, 18);
        sViewsWithIds.put(R.id.text_basket_wish, 19);
        sViewsWithIds.put(R.id.vp_basket_suggestions, 20);
        sViewsWithIds.put(R.id.dot_indicator_basket, 21);
        sViewsWithIds.put(R.id.pg_loading_recommendations, 22);
        sViewsWithIds.put(R.id.ba_recommendations_barrier, 23);
        sViewsWithIds.put(R.id.tv_basket_checkout_accepted_cards, 24);
        sViewsWithIds.put(R.id.ll_payment_icons, 25);
        sViewsWithIds.put(R.id.tv_basket_customer_service, 26);
        sViewsWithIds.put(R.id.tv_basket_cart_legal_notice, 27);
        sViewsWithIds.put(R.id.tv_basket_shipping_condition, 28);
        sViewsWithIds.put(R.id.tv_basket_my_account_cgv, 29);
        sViewsWithIds.put(R.id.tv_basket_my_account_cgu, 30);
        sViewsWithIds.put(R.id.cl_total_basket, 31);
        sViewsWithIds.put(R.id.tv_basket_items_quantities_total, 32);
        sViewsWithIds.put(R.id.tv_basket_subtotal, 33);
        sViewsWithIds.put(R.id.rv_basket_order_discount, 34);
        sViewsWithIds.put(R.id.tv_basket_unlimited_reward_taxes, 35);
        sViewsWithIds.put(R.id.tv_basket_delivery, 36);
        sViewsWithIds.put(R.id.tv_basket_total, 37);
        sViewsWithIds.put(R.id.tv_basket_vat, 38);
        sViewsWithIds.put(R.id.tv_basket_unlimited_reward_taxes_price, 39);
        sViewsWithIds.put(R.id.tv_basket_subtotal_price, 40);
        sViewsWithIds.put(R.id.tv_basket_total_price, 41);
        sViewsWithIds.put(R.id.tv_basket_vat_value, 42);
        sViewsWithIds.put(R.id.tv_basket_economy, 43);
        sViewsWithIds.put(R.id.top_shadow, 44);
        sViewsWithIds.put(R.id.csv_sliding_basket_quantity, 45);
        sViewsWithIds.put(R.id.rv_quantity_list, 46);
    }
    /**
     * This is the root ConstraintLayout from slot 0. It is kept so its binding tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentBasketFilledBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The value 47 is the array size, covering slots 0 to 46, one more than the highest index
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private FragmentBasketFilledBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observer slot, for the shipping-mode color LiveData. Each argument is
        // cast from the slot that sViewsWithIds or the tag lookup gave its view. For example, slot
        // 23 is the recommendations barrier and slot 2 is the delete-or-favorite slider.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[23]
            , (android.widget.LinearLayout) bindings[7]
            , (fr.valnodor.aoc2.ui.custom.slidingview.CustomSlidingView) bindings[31]
            , (fr.valnodor.aoc2.ui.custom.slidingview.CustomSlidingView) bindings[2]
            , (fr.valnodor.aoc2.ui.custom.slidingview.CustomSlidingView) bindings[45]
            , (fr.valnodor.aoc2.ui.custom.pager2indicator.Pager2Indicator) bindings[21]
            , (fr.valnodor.aoc2.ui.custom.basket.basketoffer.BasketInfoBubble) bindings[6]
            , bindings[3] != null ? BottomBlackButtonLayoutBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[25]
            , (fr.valnodor.aoc2.ui.custom.basket.basketoffer.LoyaltyGaugeTileView) bindings[11]
            , (android.widget.ProgressBar) bindings[22]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[46]
            , bindings[4] != null ? SlidingBasketDeleteOrFavoriteBinding.bind((android.view.View) bindings[4]) : null
            , (fr.valnodor.aoc2.ui.custom.scrollview.LockableScrollView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[44]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (androidx.viewpager2.widget.ViewPager2) bindings[20]
            );
        // Clears the tags used to find the tag-located views, so those tags do not stay on the
        // views after mapping.
        this.csvSlidingBasketDeleteOrFavorite.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBasketShippingMode.setTag(null);
        // Stores this binding on the root, which lets the bind methods and DataBindingUtil find it
        // again from the view.
        setRootTag(root);
        // Schedules the first pass. Without it, the text color would not be applied until the view
        // model or the LiveData changed.
        invalidateAll();
    }

    /**
     * Forces a full rebind on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any earlier bits are replaced. 0x4 & 0x7 = 4 is
                // nonzero, so executeBindings still does everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports true while any flag bit is set. Because mDirtyFlags starts with every bit set, this
     * is true even before invalidateAll runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 1 is the only one this binding accepts. Any other id leaves the binding
     * unchanged and returns false, so the caller can tell the variable was not set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((fr.valnodor.aoc2.ui.basket.main.filled.BasketFilledFragmentViewModelImpl) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only the reference is stored here. The LiveData inside the view model is read and observed
     * later, in executeBindings.
     */
    public void setViewModel(@Nullable fr.valnodor.aoc2.ui.basket.main.filled.BasketFilledFragmentViewModelImpl ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is the view-model flag. ORing it keeps any pending LiveData bit (0x1) set as
            // well.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of bindable property 1, the same id that setVariable uses for the
        // view model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * The base class calls this when a registered observable changes. Only local slot 0 is ever
     * registered here, and a true result makes the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBasketShippingModeTextColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the binding dirty, with bit 0x1. Any other field id is ignored and
     * returns false, so no rebind follows.
     */
    private boolean onChangeViewModelBasketShippingModeTextColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelBasketShippingModeTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the rebind the requests above trigger, and pushes the current view-model color into
     * tvBasketShippingMode.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed in one locked step, so a change arriving during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals start at null or 0. With no view model, or with no LiveData value, the
        // color resource id used below ends up as 0.
        java.lang.Integer viewModelBasketShippingModeTextColorGet = null;
        fr.valnodor.aoc2.ui.basket.main.filled.BasketFilledFragmentViewModelImpl viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelBasketShippingModeTextColor = null;
        android.content.Context viewRootTagContext = null;
        java.lang.Integer viewModelBasketShippingModeTextColorGetViewRootTagContextGetColorViewModelBasketShippingModeTextColorGet = null;
        int viewModelBasketShippingModeTextColorGetViewRootTagContextGetColorViewModelBasketShippingModeTextColorGetUnbox = 0;

        // The mask 0x7 covers all three flags, so a LiveData change, a new view model or
        // invalidateAll each recompute the color. For example, setViewModel leaves 0x2, and 0x2 &
        // 0x7 = 2.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model the LiveData stays null, and the registration below then
                // drops any earlier observer.
                if (viewModel != null) {
                    // read viewModel.getBasketShippingModeTextColor()
                    viewModelBasketShippingModeTextColor = viewModel.getBasketShippingModeTextColor();
                }
                // Observes this LiveData in slot 0, replacing whatever that slot watched before,
                // so that a change to its value reaches onFieldChange.
                updateLiveDataRegistration(0, viewModelBasketShippingModeTextColor);


                // The LiveData's Integer is treated as a color resource id. safeUnbox turns a null
                // value into 0 before Context.getColor resolves it to a color value.
                if (viewModelBasketShippingModeTextColor != null) {
                    // read viewModel.getBasketShippingModeTextColor().getValue()
                    viewModelBasketShippingModeTextColorGet = viewModelBasketShippingModeTextColor.getValue();
                }


                // read ViewModelBasketShippingModeTextColor.value
                viewModelBasketShippingModeTextColorGetViewRootTagContextGetColorViewModelBasketShippingModeTextColorGetUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBasketShippingModeTextColorGet);
                // read getRoot().getContext()
                viewRootTagContext = getRoot().getContext();
                // read getRoot().getContext().getColor(safeUnbox(ViewModelBasketShippingModeTextColor.value))
                viewModelBasketShippingModeTextColorGetViewRootTagContextGetColorViewModelBasketShippingModeTextColorGet = viewRootTagContext.getColor(viewModelBasketShippingModeTextColorGetViewRootTagContextGetColorViewModelBasketShippingModeTextColorGetUnbox);
        }
        // Uses the same mask as the read block above, so the color is set only on passes where it
        // was just computed.
        if ((dirtyFlags & 0x7L) != 0) {

            this.tvBasketShippingMode.setTextColor(viewModelBasketShippingModeTextColorGetViewRootTagContextGetColorViewModelBasketShippingModeTextColorGet);
        }
    }
    /**
     * This starts with every bit set, so hasPendingBindings is true at once. The constructor's
     * invalidateAll then replaces the value with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.basketShippingModeTextColor
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
