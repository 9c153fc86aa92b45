/*
 * Binds the home-cards screen from one mapBindings pass: the bottom navigation include, a
 * SwipeCardLayout and the main_white_toolbar binding all go to the parent constructor. Unlike the
 * filter bindings it declares one observed local field, routed through onFieldChange to
 * onChangeToolbar. Two dirty bits are used: 0x1 for a toolbar change and 0x2 for a full
 * invalidation. Execution, the pending check and the lifecycle owner involve only the toolbar
 * child.
 */
package fr.valnodor.aoc2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.homecards.main.HomeCardsActivityViewModelImpl;

/**
 * Binding of activity_home_cards; the views are looked up by id, the included toolbar is observed.
 */
public class ActivityHomeCardsBindingImpl extends ActivityHomeCardsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 root, 1 and 2 the views found by id, and 3 the toolbar include declared on
        // the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"main_white_toolbar"},
            new int[] {3},
            new int[] {R.layout.main_white_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.in_bottom_navigation_layout, 1);
        sViewsWithIds.put(R.id.swipe_card_card_layout, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityHomeCardsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 4 entries indexed as above; an absent id leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityHomeCardsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count. Slot 1 is wrapped with
        // BottomNavigationLayoutBinding.bind only when non-null. Slot 3 is passed as an already
        // built MainWhiteToolbarBinding.
        super(bindingComponent, root, 1
            , bindings[1] != null ? BottomNavigationLayoutBinding.bind((View) bindings[1]) : null
            , (fr.valnodor.aoc2.ui.custom.cards.SwipeCardLayout) bindings[2]
            , (MainWhiteToolbarBinding) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // toolbar is the field inherited from ActivityHomeCardsBinding, so it can be registered as
        // a child only after super has returned.
        setContainedBinding(this.toolbar);
        // The root's plain tag was needed only for mapping; setRootTag then attaches this binding
        // to the root.
        setRootTag(root);
        // mDirtyFlags starts with every bit set (0xffffffffffffffff, which is -1); this call
        // narrows it to 0x2 and requests the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // True when the toolbar still has work, even if this binding's own flags are zero.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 routes to setViewModel and returns true; any other id returns false.
        if (1 == variableId) {
            setViewModel((HomeCardsActivityViewModelImpl) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeCardsActivityViewModelImpl ViewModel) {
        // Only stores the reference; no dirty bit is set, so nothing is rebound.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that observable data in the toolbar follows the same owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is handled as the toolbar; any other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((MainWhiteToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(MainWhiteToolbarBinding Toolbar, int fieldId) {
        // Only field id 0 marks bit 0x1 and returns true, which lets the base class request a
        // rebind. For example, field id 0 with flags 0 gives 0x1, while field id 5 leaves the
        // flags unchanged and returns false.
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
        synchronized(this) {
            // Cleared under the lock before the toolbar pass, so a change arriving during the pass
            // keeps its bit for the next frame.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
