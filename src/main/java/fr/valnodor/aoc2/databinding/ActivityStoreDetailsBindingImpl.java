/*
 * Binds the store details layout to a StoreDetailsActivityViewModelImpl and routes three button
 * taps to it. mapBindings turns the inflated tree into a 44-slot array, and the private
 * constructor hands those views to the superclass fields. mDirtyFlags records pending work: bit
 * 0x1 means the included toolbar changed, 0x2 means a view model was set, and 0x4 means a full
 * invalidation. executeBindings attaches the click listeners only when 0x4 is set, and on every
 * pass it rebinds the toolbar. Each listener carries a source id that _internalCallbackOnClick
 * switches on, and it reads mViewModel at click time.
 */
package fr.valnodor.aoc2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fr.valnodor.aoc2.generated.callback.OnClickListener;

public class ActivityStoreDetailsBindingImpl extends ActivityStoreDetailsBinding implements fr.valnodor.aoc2.generated.callback.OnClickListener.Listener {

    /**
     * Slot 0, the root, contains one include of main_white_toolbar, and that include's binding is
     * placed in slot 8; the size 44 must equal the slot count passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(44);
        sIncludes.setIncludes(0, 
            new String[] {"main_white_toolbar"},
            new int[] {8},
            new int[] {fr.valnodor.aoc2.R.layout.main_white_toolbar});
        // Maps view ids to their slots in the bindings array; slots 0 to 5 are not in this map,
        // and slot 8 comes from sIncludes instead.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 and 7 hold the roots of included layouts; the constructor wraps each one in its
        // own binding only when the view was found, and passes null otherwise.
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.included_bottom_button, 6);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.included_oops, 7);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.tv_address, 9);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.tv_city, 10);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.tv_attention_message, 11);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.view1, 12);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.favorite_store_iv, 13);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.bt_open_map_direction, 14);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.ll_expandable_layout, 15);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.v_second_separator, 16);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.ll_indicator_day_layout, 17);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.open_close_icon_indicator, 18);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.tv_current_day, 19);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.expand_working_days_btn, 20);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.tv_days_2, 21);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.tv_days_3, 22);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.tv_days_4, 23);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.tv_days_5, 24);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.tv_days_6, 25);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.tv_days_7, 26);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.barrier, 27);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.tv_opening_hours_2, 28);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.tv_opening_hours_3, 29);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.tv_opening_hours_4, 30);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.tv_opening_hours_5, 31);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.tv_opening_hours_6, 32);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.tv_opening_hours_7, 33);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.v_third_separator, 34);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.ll_exceptional_day_layout, 35);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.opening_closing_days_title, 36);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.expand_exceptional_days_btn, 37);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.tv_exceptional_openings_and_closing_days, 38);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.v_fourth_separator, 39);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.pager_container, 40);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.tv_service_title, 41);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.vp_service_pager, 42);
        sViewsWithIds.put(fr.valnodor.aoc2.R.id.dot_indicator, 43);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Built from slot 5 in the constructor, and null when the layout has no view in that slot.
     */
    @Nullable
    private final WaitGrayOverlayBlackSpinnerLayoutBinding mboundView4;
    // listeners
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;

    public ActivityStoreDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the 44-slot array that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private ActivityStoreDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, and the included toolbar is local field 0; the
        // casts follow the superclass parameter order, so a slot holding another view type throws
        // ClassCastException here.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[27]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[2]
            , (fr.valnodor.aoc2.ui.custom.pager2indicator.Pager2Indicator) bindings[43]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (fr.valnodor.aoc2.databinding.MainWhiteToolbarBinding) bindings[8]
            , bindings[6] != null ? fr.valnodor.aoc2.databinding.BottomBlackButtonLayoutBinding.bind((android.view.View) bindings[6]) : null
            , bindings[7] != null ? fr.valnodor.aoc2.databinding.StoreOopsNoFavoriteStoreBinding.bind((android.view.View) bindings[7]) : null
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[41]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[12]
            , (androidx.viewpager2.widget.ViewPager2) bindings[42]
            );
        // Resets the tags on these views once mapBindings has read them.
        this.callLl.setTag(null);
        this.favoriLl.setTag(null);
        this.gotoLl.setTag(null);
        // Registers the toolbar binding as a child, so it follows this binding's rebinding.
        setContainedBinding(this.include5);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = bindings[5] != null ? fr.valnodor.aoc2.databinding.WaitGrayOverlayBlackSpinnerLayoutBinding.bind((android.view.View) bindings[5]) : null;
        this.openingHoursDaysCl.setTag(null);
        // Links root to this binding so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 2);
        mCallback5 = new OnClickListener(this, 3);
        mCallback3 = new OnClickListener(this, 1);
        // Marks the binding dirty only after every field is set, so the first executeBindings pass
        // attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR leaves only bit 0x4, which is the bit that makes
                // executeBindings attach the listeners; the toolbar is invalidated separately.
                mDirtyFlags = 0x4L;
        }
        include5.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if any of this binding's own flags is set, or if the included toolbar
        // has pending work of its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 1, the view model, is accepted; any other id returns false so the
        // caller knows nothing was set, and an object of the wrong class throws
        // ClassCastException.
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((fr.valnodor.aoc2.ui.store.details.StoreDetailsActivityViewModelImpl) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable fr.valnodor.aoc2.ui.store.details.StoreDetailsActivityViewModelImpl ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // executeBindings clears bit 0x2 without updating any view, because the click
            // callbacks read mViewModel when the click happens.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of property 1 before scheduling the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar gets the same owner, so its own observers follow that lifecycle.
        include5.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding; any other field id returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude5((fr.valnodor.aoc2.databinding.MainWhiteToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude5(fr.valnodor.aoc2.databinding.MainWhiteToolbarBinding included_toolbar1, int fieldId) {
        // Only field id 0 sets bit 0x1 and asks for a rebind; other property ids from the toolbar
        // are ignored.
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
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        fr.valnodor.aoc2.ui.store.details.StoreDetailsActivityViewModelImpl viewModel = mViewModel;
        // Listeners are attached only on a full invalidation; setting a new view model does not
        // require them to be attached again.
        if ((dirtyFlags & 0x4L) != 0) {
            this.callLl.setOnClickListener(mCallback4);
            this.favoriLl.setOnClickListener(mCallback3);
            this.gotoLl.setOnClickListener(mCallback5);
        }
        // The toolbar's pending bindings run on every pass, whichever bits were set.
        executeBindingsOn(include5);
    }
    // callbacks
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        fr.valnodor.aoc2.ui.store.details.StoreDetailsActivityViewModelImpl viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // Example: a tap on callLl fires mCallback4 with id 2, so case 2 calls onClickOnCall with
        // the tapped view; if no view model has been set yet, the tap is dropped.
        switch(sourceId) {
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickOnCall(callbackArg_0);
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickOnMapDirection(callbackArg_0);
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickOnAddToFavorites(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include5
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
