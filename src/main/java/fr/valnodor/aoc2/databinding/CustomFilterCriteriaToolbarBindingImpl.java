/*
 * Concrete binding for the custom_filter_criteria_toolbar layout. A static table maps five view
 * ids to slots of a bindings array, mapBindings fills that array from the view tree, and the
 * private constructor hands each slot to the parent's fields. Its dirty state is a single long
 * guarded by the instance lock: invalidateAll sets it and requests a rebind, hasPendingBindings
 * tests it, and executeBindings clears it without touching any view. setViewModel stores the view
 * model, but no view reads it.
 */
package fr.valnodor.aoc2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.valnodor.aoc2.R;

public class CustomFilterCriteriaToolbarBindingImpl extends CustomFilterCriteriaToolbarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 5 must match the casts in the private constructor; for example, toolbar_title
        // goes to slot 3, which is cast to TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_top, 1);
        sViewsWithIds.put(R.id.toolbar_up_button, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.toolbar_logo, 4);
        sViewsWithIds.put(R.id.ll_for_cookie, 5);
    }

    public CustomFilterCriteriaToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: slot 0, which fills linearLayoutToolbarContainer, plus the five ids listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CustomFilterCriteriaToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the container's tag, then setRootTag tags root with this binding so the binding
        // can be found from the view later.
        this.linearLayoutToolbarContainer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right after construction so that a first rebind is scheduled and
        // hasPendingBindings reports true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is recognised. Any other id leaves state unchanged and returns false,
        // and a value of the wrong type fails the cast with ClassCastException.
        if (1 == variableId) {
            setViewModel((fr.valnodor.aoc2.ui.base.activity.BaseBottomNavigationActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable fr.valnodor.aoc2.ui.base.activity.BaseBottomNavigationActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
