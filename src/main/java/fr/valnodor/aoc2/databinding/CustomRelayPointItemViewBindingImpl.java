/*
 * Concrete binding for the relay point item layout. It maps the layout's tagged views into an
 * array once and passes them to the parent constructor in a fixed slot order. It tracks pending
 * work in a word of dirty flags. The layout declares no variables or observed fields, so
 * setVariable, onFieldChange and executeBindings touch no view; executeBindings only clears the
 * flags.
 */
package fr.valnodor.aoc2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fr.valnodor.aoc2.R;

public class CustomRelayPointItemViewBindingImpl extends CustomRelayPointItemViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots run from 1 to 10, which
        // leaves slot 0 for the view handed on as clMainInfo.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_collection_point_title, 1);
        sViewsWithIds.put(R.id.tv_distance, 2);
        sViewsWithIds.put(R.id.tv_address, 3);
        sViewsWithIds.put(R.id.iv_selected_collection_point, 4);
        sViewsWithIds.put(R.id.iv_collection_point, 5);
        sViewsWithIds.put(R.id.tv_pickup_point_fast, 6);
        sViewsWithIds.put(R.id.ll_opening_hours_trigger, 7);
        sViewsWithIds.put(R.id.tv_expand_working_days_text, 8);
        sViewsWithIds.put(R.id.iv_expand_working_days_arrow, 9);
        sViewsWithIds.put(R.id.ll_opening_hours_container, 10);
    }

    public CustomRelayPointItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 11 slots, one per entry above plus slot 0;
        // sIncludes is null because this layout includes no other bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CustomRelayPointItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the slot numbers above; for example, bindings[5] is
        // iv_collection_point and bindings[9] is iv_expand_working_days_arrow. The 0 says that no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        this.clMainInfo.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One set bit is enough, because any nonzero value makes hasPendingBindings report
                // true.
                mDirtyFlags = 0x1L;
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
        // Reports success for any variable id while storing nothing, since there is no variable to
        // hold.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no observed field, no change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to 0 is the only work done, so hasPendingBindings returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set and is then reset to 1 by the constructor's invalidateAll; every
     * method shown reads and writes it under this object's lock.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
