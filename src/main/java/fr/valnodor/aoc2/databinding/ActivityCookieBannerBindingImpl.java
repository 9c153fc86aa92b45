/*
 * Binds activity_cookie_banner. A single tree walk puts the RelativeLayout root in slot 0, the
 * included toolbar binding in slot 1 and the remaining views in slots 2 to 6, which are then
 * passed to the parent in constructor order. Unlike a binding with no observed fields, it tracks
 * the toolbar binding as local field 0: a change there sets a dirty bit through onFieldChange.
 * executeBindings clears the flags and executes the toolbar.
 */
package fr.valnodor.aoc2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.valnodor.aoc2.R;

public class ActivityCookieBannerBindingImpl extends ActivityCookieBannerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots; main_white_toolbar is included under root slot 0 and bound into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"main_white_toolbar"},
            new int[] {1},
            new int[] {R.layout.main_white_toolbar});
        // For example, R.id.btn_cookie_accept_all maps to slot 6, so bindings[6] becomes
        // btnCookieAcceptAll.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_banner_description, 2);
        sViewsWithIds.put(R.id.buttons_constraint_layout, 3);
        sViewsWithIds.put(R.id.btn_cookie_manage_settings, 4);
        sViewsWithIds.put(R.id.btn_cookie_refuse_all, 5);
        sViewsWithIds.put(R.id.btn_cookie_accept_all, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityCookieBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCookieBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves local field 0 for the toolbar binding; the argument order (6,
        // 4, 5, 3, 1, 2) follows the parent's parameters, not the slot numbers.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (fr.valnodor.aoc2.databinding.MainWhiteToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the mapping tag on the root before setRootTag stores this binding.
        this.mboundView0.setTag(null);
        // The toolbar binding is a parent field here, so it is registered through inCustomWhiteTb.
        setContainedBinding(this.inCustomWhiteTb);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero value that keeps the binding pending until executeBindings resets it.
                mDirtyFlags = 0x4L;
        }
        inCustomWhiteTb.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar's pending state propagates upward to this binding.
        if (inCustomWhiteTb.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted; the return value tells the caller whether the id
        // was handled.
        if (1 == variableId) {
            setViewModel((fr.valnodor.aoc2.ui.cookiebanner.CookieBannerActivityViewModelImpl) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable fr.valnodor.aoc2.ui.cookiebanner.CookieBannerActivityViewModelImpl ViewModel) {
        // Only assigns the field; no flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the toolbar's observers follow the same lifecycle.
        inCustomWhiteTb.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding; any other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeInCustomWhiteTb((fr.valnodor.aoc2.databinding.MainWhiteToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInCustomWhiteTb(fr.valnodor.aoc2.databinding.MainWhiteToolbarBinding InCustomWhiteTb, int fieldId) {
        // fieldId 0 sets bit 0x1 and returns true to ask for a rebind; any other field id is
        // ignored.
        switch (fieldId) {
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
            // Cleared under the lock before running the toolbar, so later changes are recorded
            // again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(inCustomWhiteTb);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
