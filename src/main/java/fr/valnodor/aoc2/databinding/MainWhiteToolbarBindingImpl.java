/*
 * Provides the concrete binding for the white toolbar layout. A static table maps each child id to
 * a slot. mapBindings fills an array of views from that table, and the constructor hands the array
 * to the superclass by index. Dirty flags track whether a rebind is pending. executeBindings only
 * clears them, and setViewModel only stores the model, so no view is updated from the view model
 * here.
 */
package fr.valnodor.aoc2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.base.activity.BaseBottomNavigationActivityViewModel;
import fr.valnodor.aoc2.ui.custom.badgeimageview.BadgeImageIntView;

public class MainWhiteToolbarBindingImpl extends MainWhiteToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each child id maps to a slot in the bindings array. Slot 0 is the root, so the root's id
        // is not listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_top, 1);
        sViewsWithIds.put(R.id.toolbar_up_button, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.toolbar_logo, 4);
        sViewsWithIds.put(R.id.toolbar_end_button, 5);
        sViewsWithIds.put(R.id.ll_for_cookie, 6);
    }

    public MainWhiteToolbarBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 7 covers the root slot plus the six ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MainWhiteToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices must match the table. For example, bindings[6] is ll_for_cookie and
        // bindings[1] is toolbar_top; a mismatched index casts the wrong view.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[6]
            , (BadgeImageIntView) bindings[5]
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            , (Toolbar) bindings[1]
            , (ImageView) bindings[2]
            );
        // This clears the tag on the root container. setRootTag then records this binding on the
        // root view.
        this.linearLayoutToolbarContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is replaced rather than OR-ed, and requestRebind schedules
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, so the value is true from construction until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted, as the view model. Any other id leaves everything
        // unchanged and returns false.
        if (1 == variableId) {
            setViewModel((BaseBottomNavigationActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable BaseBottomNavigationActivityViewModel ViewModel) {
        // The model is only stored. No dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is never a
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a binding pass does, which makes hasPendingBindings false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-ones initializer runs before the constructor body. The constructor's invalidateAll
     * then replaces it with 0x2L.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
