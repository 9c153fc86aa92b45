/*
 * Binds the product set screen's layout. A static table maps view ids to slots in a 40-entry
 * array, mapBindings fills that array from the inflated root, and the private constructor hands
 * the slots to the parent's typed fields. The included toolbar binding is tracked as local field
 * 0, so its changes and rebind requests travel with this binding. mDirtyFlags is a bit mask
 * guarded by this object's lock: invalidateAll and onChangeToolbar set bits in it, and a rebind
 * pass clears it and rebinds the toolbar.
 */
package fr.valnodor.aoc2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import fr.valnodor.aoc2.BR;
import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.collapsingtextview.CollapsingTextView;
import fr.valnodor.aoc2.ui.custom.pager2indicator.Pager2Indicator;
import fr.valnodor.aoc2.ui.custom.spinnertextbutton.CustomSpinnerTextButton;
import fr.valnodor.aoc2.ui.productdetails.productset.ProductSetActivityViewModelImpl;

public class ActivityProductSetBindingImpl extends ActivityProductSetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Forty slots cover indices 0 through 39 used by the constructor. The include is
        // registered under the root (slot 0), and its binding lands in slot 4, which the
        // constructor casts to CustomTransparentToolbarBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(40);
        sIncludes.setIncludes(0, 
            new String[] {"custom_transparent_toolbar"},
            new int[] {4},
            new int[] { R.layout.custom_transparent_toolbar});
        // Maps each view id to its slot. Slots 0, 2, 3 and 4 are not listed here: 0 is the root, 4
        // is the toolbar include, and the constructor treats 2 and 3 as possibly empty. Slot 1 is
        // listed but still gets wrapped in its own binding by the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.included_product_set_selector, 1);
        sViewsWithIds.put(R.id.sv_pdp_scroller, 5);
        sViewsWithIds.put(R.id.cl_scroll_container, 6);
        sViewsWithIds.put(R.id.vp_product_images, 7);
        sViewsWithIds.put(R.id.dot_indicator, 8);
        sViewsWithIds.put(R.id.tv_product_set_brand, 9);
        sViewsWithIds.put(R.id.cl_product_set_name_container, 10);
        sViewsWithIds.put(R.id.tv_product_set_name, 11);
        sViewsWithIds.put(R.id.ll_product_prices_divider, 12);
        sViewsWithIds.put(R.id.ll_product_prices_container, 13);
        sViewsWithIds.put(R.id.tv_actual_price_after_discount, 14);
        sViewsWithIds.put(R.id.tv_price_before_discount_with_percent, 15);
        sViewsWithIds.put(R.id.cl_product_set_description_container, 16);
        sViewsWithIds.put(R.id.tv_description_title, 17);
        sViewsWithIds.put(R.id.tv_long_description_text, 18);
        sViewsWithIds.put(R.id.tv_product_set_look_title, 19);
        sViewsWithIds.put(R.id.pg_loading_Product_set_looks, 20);
        sViewsWithIds.put(R.id.ll_product_set_looks_container, 21);
        sViewsWithIds.put(R.id.tv_legal_mention_pdp, 22);
        sViewsWithIds.put(R.id.tv_product_vat_description, 23);
        sViewsWithIds.put(R.id.v_shade, 24);
        sViewsWithIds.put(R.id.fl_sliding_title_container, 25);
        sViewsWithIds.put(R.id.tv_sliding_title_container, 26);
        sViewsWithIds.put(R.id.tv_sliding_title_text, 27);
        sViewsWithIds.put(R.id.v_bottom_shadow, 28);
        sViewsWithIds.put(R.id.fl_white_toolbar_vale, 29);
        sViewsWithIds.put(R.id.cl_footer_container, 30);
        sViewsWithIds.put(R.id.cl_bottom_container, 31);
        sViewsWithIds.put(R.id.cstb_add_to_basket, 32);
        sViewsWithIds.put(R.id.cstb_validate_new_variant, 33);
        sViewsWithIds.put(R.id.btn_product_set_notify_me, 34);
        sViewsWithIds.put(R.id.ll_product_set_prices_container, 35);
        sViewsWithIds.put(R.id.tv_product_set_products_count, 36);
        sViewsWithIds.put(R.id.ll_old_price_and_percent, 37);
        sViewsWithIds.put(R.id.tv_product_set_actual_price, 38);
        sViewsWithIds.put(R.id.tv_product_set_old_price, 39);
    }
    /**
     * Bindings for the overlay views in slots 2 and 3. Each is null when mapBindings left its slot
     * empty.
     */
    @Nullable
    private final WaitTranslucentBlackOverlayWhiteSpinnerLayoutBinding mboundView2;
    @Nullable
    private final WaitGrayOverlayBlackSpinnerLayoutBinding mboundView3;

    public ActivityProductSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs as the argument to this(...), so the slot array exists before the
        // private constructor unpacks it. The count 40 must match the size given to sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActivityProductSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, matching the single observed field: the toolbar, id 0 in
        // onFieldChange. Argument order must follow the parent constructor exactly, because each
        // slot is cast to the type at that position. A mismatch throws ClassCastException while
        // the binding is built. Slot 1 is wrapped only when present; otherwise null is passed.
        super(bindingComponent, root, 1
            , (MaterialButton) bindings[34]
            , (ConstraintLayout) bindings[31]
            , (ConstraintLayout) bindings[30]
            , (ConstraintLayout) bindings[16]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[10]
            , (ConstraintLayout) bindings[6]
            , (CustomSpinnerTextButton) bindings[32]
            , (CustomSpinnerTextButton) bindings[33]
            , (Pager2Indicator) bindings[8]
            , (FrameLayout) bindings[25]
            , (LinearLayout) bindings[29]
            , bindings[1] != null ? ProductDetailsShadesViewLayoutBinding.bind((View) bindings[1]) : null
            , (LinearLayout) bindings[37]
            , (LinearLayout) bindings[13]
            , (View) bindings[12]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[35]
            , (ProgressBar) bindings[20]
            , (ScrollView) bindings[5]
            , (CustomTransparentToolbarBinding) bindings[4]
            , (TextView) bindings[14]
            , (TextView) bindings[17]
            , (AppCompatTextView) bindings[22]
            , (CollapsingTextView) bindings[18]
            , (TextView) bindings[15]
            , (TextView) bindings[38]
            , (TextView) bindings[9]
            , (TextView) bindings[19]
            , (TextView) bindings[11]
            , (TextView) bindings[39]
            , (TextView) bindings[36]
            , (AppCompatTextView) bindings[23]
            , (ConstraintLayout) bindings[26]
            , (TextView) bindings[27]
            , (View) bindings[28]
            , (View) bindings[24]
            , (ViewPager2) bindings[7]
            );
        // Clears the plain tag that mapBindings used to find the root. setRootTag then links the
        // root view to this binding.
        this.clProductSetMain.setTag(null);
        this.mboundView2 = bindings[2] != null ? WaitTranslucentBlackOverlayWhiteSpinnerLayoutBinding.bind((View) bindings[2]) : null;
        this.mboundView3 = bindings[3] != null ? WaitGrayOverlayBlackSpinnerLayoutBinding.bind((View) bindings[3]) : null;
        // Registers the toolbar as a child binding. Without this, toolbar changes would not reach
        // onFieldChange as local field 0.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Runs last because it touches toolbar, which must already be assigned, and schedules the
        // first rebind with bit 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: a full invalidation replaces any pending bits with the
                // initial-binding bit alone. The toolbar is then invalidated as well, so the child
                // is fully rebound too.
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this mask is nonzero or the toolbar has pending bindings of its
        // own. The toolbar is checked outside the lock, so this object's lock is not held while
        // calling into the child.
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
        // Only id 1 is accepted, and its value is cast to ProductSetActivityViewModelImpl, so a
        // value of another type throws ClassCastException. Any other id returns false, telling the
        // caller the variable does not belong to this layout.
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((ProductSetActivityViewModelImpl) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ProductSetActivityViewModelImpl ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the toolbar so the included layout uses the same lifecycle as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((CustomTransparentToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(CustomTransparentToolbarBinding Toolbar, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true to ask for a rebind.
        // Finer field ids return false.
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
        // The mask is cleared under the lock before rebinding. A change that arrives during the
        // toolbar pass therefore sets a fresh bit and triggers a later pass instead of being lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    /**
     * Starts with every bit set, then the constructor's invalidateAll replaces that with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): initial binding
    flag mapping end*/
}
