/*
 * Concrete binding for the country picker layout. Two static tables map included layouts and view
 * ids to slots in a 19-entry array, and the constructor casts each slot into the base class
 * fields. The only observed field is the included toolbar binding. Changes to it set a dirty bit,
 * and executeBindings clears the bits and runs the toolbar's pending bindings. setViewModel stores
 * the reference, and no binding step reads it.
 */
package fr.valnodor.aoc2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityCountryPickerBindingImpl extends ActivityCountryPickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has 19 slots. Slot 1's view contains the main_white_toolbar include, whose
        // binding lands in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, 
            new String[] {"main_white_toolbar"},
            new int[] {3},
            new int[] {fr.valnodor.aoc2.R.layout.main_white_toolbar});
        // Maps each view id to its slot index. Slot 0 (the root) and slot 1 are not id-mapped, so
        // mapBindings fills them from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.included_bottom_button, 2);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.country_picker_image, 4);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.tv_country_picker_title, 5);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.tv_country_picker_button_title, 6);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.btn_country_picker_background, 7);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.iv_country_picker_selected_country_icon, 8);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.tv_country_picker_selected_country, 9);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.tv_country_picker_open_list, 10);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.tv_country_picker_instruction, 11);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.iv_grey_gradient_overlay, 12);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.bottom_sheet_layout, 13);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.iv_top_swipe_indicator, 14);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.iv_country_picker_close, 15);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.tv_country_picker_title_bottom_sheet, 16);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.rv_country_picker_list, 17);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.btn_confirm_country, 18);
    }
    /**
     * The ConstraintLayout in slot 1 that hosts the toolbar include; kept only so its tag can be
     * cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ActivityCountryPickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree once and fills the 19-slot array that the
        // private constructor then reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityCountryPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , bindings[2] != null ? BottomBlackButtonLayoutBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (fr.valnodor.aoc2.databinding.MainWhiteToolbarBinding) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            );
        // Clearing the tags mapBindings used to locate these views leaves them free for other use.
        this.clBottomCountryPicker.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the toolbar binding as local field 0 so its changes reach onFieldChange.
        setContainedBinding(this.toolbarInclude);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Cascades the invalidation so the included toolbar also rebinds.
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is reported if either this binding's own flags or the included toolbar
            // has anything outstanding.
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
        // Only variable id 1 is accepted and routed to setViewModel. Any other id returns false,
        // so the caller knows the variable was not taken.
        if (1 == variableId) {
            setViewModel((fr.valnodor.aoc2.ui.countrypicker.CountryPickerActivityViewModelImpl) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable fr.valnodor.aoc2.ui.countrypicker.CountryPickerActivityViewModelImpl ViewModel) {
        // No dirty bit is set and no rebind is requested, so setting a view model does not trigger
        // executeBindings.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included toolbar the same lifecycle owner, so its observations follow the same
        // lifecycle as this binding.
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar include registered in the constructor; every other id is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarInclude((fr.valnodor.aoc2.databinding.MainWhiteToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarInclude(fr.valnodor.aoc2.databinding.MainWhiteToolbarBinding ToolbarInclude, int fieldId) {
        switch (fieldId) {
            // A change with field id 0 sets dirty bit 0x1 and returns true, which asks for a
            // rebind. Any other field id returns false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the included toolbar's pending bindings run;
            // those are the only bindings this layout performs.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarInclude);
    }
    /**
     * Starts with all bits set, but the field initializer runs before the constructor body, whose
     * invalidateAll call replaces it with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
