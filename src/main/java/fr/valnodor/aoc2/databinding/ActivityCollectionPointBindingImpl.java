/*
 * Binds activity_collection_point by walking the inflated view tree once, collecting views into an
 * array indexed by the slots set in the static tables, and passing each slot to the parent
 * constructor. The root ConstraintLayout is slot 0, the included toolbar layout is slot 2, and the
 * other named views take slots 1 and 3 to 8. The binding has no expressions of its own. So
 * executeBindings only clears its dirty flags and forwards to the toolbar binding, and
 * invalidateAll, hasPendingBindings and setLifecycleOwner also pass through to that nested
 * binding.
 */
package fr.valnodor.aoc2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.valnodor.aoc2.R;

public class ActivityCollectionPointBindingImpl extends ActivityCollectionPointBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots in all; the include entry says main_white_toolbar sits inside slot 0 and its
        // binding is stored in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"main_white_toolbar"},
            new int[] {2},
            new int[] {R.layout.main_white_toolbar});
        // Maps each view resource id to its slot; slot 1 is the root view of the bottom button
        // include, not a binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.in_bottom_button, 1);
        sViewsWithIds.put(R.id.search_bar_container, 3);
        sViewsWithIds.put(R.id.sv_search_bar, 4);
        sViewsWithIds.put(R.id.tab_collection_point_layout, 5);
        sViewsWithIds.put(R.id.collection_point_pager, 6);
        sViewsWithIds.put(R.id.rv_places_suggestions, 7);
        sViewsWithIds.put(R.id.top_shadow, 8);
    }
    // included main_white_toolbar layout
    @NonNull
    private final MainWhiteToolbarBinding mboundView01;

    public ActivityCollectionPointBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an Object[9], indexed by the slot numbers from the static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityCollectionPointBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, which matches onFieldChange always returning false. The
        // bottom button binding is built from slot 1 only when that view was found; otherwise null
        // is passed on.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (fr.valnodor.aoc2.ui.custom.viewpager.CustomViewPager) bindings[6]
            , bindings[1] != null ? BottomBlackButtonLayoutBinding.bind((android.view.View) bindings[1]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (fr.valnodor.aoc2.ui.custom.searchbar.SearchBarView) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (android.view.View) bindings[8]
            );
        // Clears the tag the root carried during mapping, before setRootTag stores this binding on
        // the root.
        this.clCollectionPointActivityContent.setTag(null);
        this.mboundView01 = (MainWhiteToolbarBinding) bindings[2];
        // Registers the toolbar binding as a child, so it is executed together with this one.
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        // Runs last, after every field is assigned, because it touches mboundView01 and schedules
        // a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // clears it.
                mDirtyFlags = 0x2L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags under the same lock that the writers use, then asks the nested
            // binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable accepted; any other id returns false so the caller knows it
        // was not handled.
        if (1 == variableId) {
            setViewModel((fr.valnodor.aoc2.ui.collectionpointOld.main.CollectionPointActivityViewModelImpl) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable fr.valnodor.aoc2.ui.collectionpointOld.main.CollectionPointActivityViewModelImpl ViewModel) {
        // Only stores the reference; it sets no dirty flag and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included toolbar observes LiveData with the same lifecycle.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the nested binding runs, so changes made
            // while it runs mark the binding pending again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
