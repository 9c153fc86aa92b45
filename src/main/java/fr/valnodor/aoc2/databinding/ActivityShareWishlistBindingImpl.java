/*
 * Implements the share-wishlist binding: its root ConstraintLayout includes the white toolbar, and
 * the other views are found by id. The constructor maps all eight slots at once and wraps the
 * bottom button view in a plain view binding, passing null if that view was not found. Only the
 * included toolbar is observed: its change sets a dirty bit, and executeBindings clears the flags
 * and rebinds it. The view model is stored without triggering a rebind.
 */
package fr.valnodor.aoc2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.wishlist.main.WishlistActivityViewModelImpl;

public class ActivityShareWishlistBindingImpl extends ActivityShareWishlistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, which includes the toolbar layout whose binding goes in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"main_white_toolbar"},
            new int[] {2},
            new int[] {R.layout.main_white_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The bottom button sits in slot 1 as a plain View, not an observed binding, so the
        // constructor binds it itself.
        sViewsWithIds.put(R.id.included_bottom_button, 1);
        sViewsWithIds.put(R.id.rl_header, 3);
        sViewsWithIds.put(R.id.tv_wishlist_selected, 4);
        sViewsWithIds.put(R.id.tv_checkbox_label, 5);
        sViewsWithIds.put(R.id.checkbox_select, 6);
        sViewsWithIds.put(R.id.rv_share_wishlist, 7);
    }

    public ActivityShareWishlistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight must cover the highest slot index used, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityShareWishlistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 1 means one observed field, index 0, the toolbar.
        super(bindingComponent, root, 1
            , (CheckBox) bindings[6]
            , (bindings[1] != null) ? BottomBlackButtonLayoutBinding.bind((View) bindings[1]) : null
            , (RelativeLayout) bindings[3]
            , (RecyclerView) bindings[7]
            , (MainWhiteToolbarBinding) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[0]
            );
        setContainedBinding(this.toolbar);
        // wishlistContainer is slot 0, the root itself, so this clears the root's mapping tag.
        this.wishlistContainer.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x4 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first, then the toolbar's, because either can hold pending
            // work.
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
        // No flag is set here, so a new model does not refresh views by itself.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included toolbar follows the same lifecycle.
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
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Example: 0x4 becomes 0x5 when field 0 of the toolbar changes; unknown
                        // field ids return false and leave the flags unchanged.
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
            // Cleared under the lock before rebinding the toolbar, so bits set during the rebind
            // are kept for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
