/*
 * Binds the collection point map fragment layout, a MapWrapperLayout root holding a MapView and
 * three included layouts. The public constructor collects views by id through mapBindings; the
 * private one binds each included layout that was found and passes the root itself to the
 * superclass as mapRelativeLayout. The flag methods only mark a pending rebind, since no variables
 * are bound.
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
 * Binding of fragment_collection_point_map; the views are looked up by id.
 */
public class FragmentCollectionPointMapBindingImpl extends FragmentCollectionPointMapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The MapView takes slot 1 and the included layouts slots 2 to 4, leaving slot 0 for the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.collection_point_map_view, 1);
        sViewsWithIds.put(R.id.in_collection_point_search_message, 2);
        sViewsWithIds.put(R.id.in_collection_points_oops, 3);
        sViewsWithIds.put(R.id.in_wait_gray_overlay_black_spinner_layout, 4);
    }

    public FragmentCollectionPointMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCollectionPointMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Included layouts missing from the tree become null bindings; the root in slot 0 must be
        // a MapWrapperLayout or the cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.gms.maps.MapView) bindings[1]
            , bindings[2] != null ? CollectionPointSearchMessageBinding.bind((View) bindings[2]) : null
            , bindings[3] != null ? CollectionPointsOopsBinding.bind((View) bindings[3]) : null
            , bindings[4] != null ? WaitGrayOverlayBlackSpinnerLayoutBinding.bind((View) bindings[4]) : null
            , (fr.valnodor.aoc2.ui.custom.map.MapWrapperLayout) bindings[0]
            );
        // mapRelativeLayout is the root view itself, so its tag is cleared before setRootTag
        // associates this binding with the root.
        this.mapRelativeLayout.setTag(null);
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no change ever requests a rebind.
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
