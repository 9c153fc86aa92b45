/*
 * Binds the collection point list fragment layout: a RecyclerView and three included layouts under
 * a ConstraintLayout root. The public constructor gathers the views by id through mapBindings and
 * the private one turns each included layout view into its own binding before passing all of them
 * to the superclass. The flag methods only track a pending rebind, because no variables are bound.
 */
package fr.valnodor.aoc2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fr.valnodor.aoc2.R;

/**
 * Binding of fragment_collection_point_list; the views are looked up by id.
 */
public class FragmentCollectionPointListBindingImpl extends FragmentCollectionPointListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 3 hold the root views of included layouts and slot 4 the RecyclerView; slot 0
        // is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.in_collection_point_search_message, 1);
        sViewsWithIds.put(R.id.in_collection_points_oops, 2);
        sViewsWithIds.put(R.id.in_wait_white_overlay_black_spinner_layout, 3);
        sViewsWithIds.put(R.id.rv_collection_point_list, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCollectionPointListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 5 slots: the root plus the four views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCollectionPointListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each included layout is bound only if its view was found; a missing one gives a null
        // binding field instead of an exception, e.g. no in_collection_points_oops view leaves the
        // second include null.
        super(bindingComponent, root, 0
            , bindings[1] != null ? CollectionPointSearchMessageBinding.bind((View) bindings[1]) : null
            , bindings[2] != null ? CollectionPointsOopsBinding.bind((View) bindings[2]) : null
            , bindings[3] != null ? WaitTranslucentGrayOverlayBlackSpinnerLayoutBinding.bind((View) bindings[3]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // The root is not in sViewsWithIds and is read from slot 0, where mapBindings places it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No variables exist here, so false is returned for every id.
        return false;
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
