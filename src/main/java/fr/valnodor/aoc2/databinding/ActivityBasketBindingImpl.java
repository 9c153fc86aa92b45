/*
 * Binds the basket screen by mapping the layout's views into a slot array once and wiring the
 * included toolbar binding as a child. It keeps a single dirty-flag word. Invalidation, the
 * pending-work check, the lifecycle owner and binding execution are all passed on to the toolbar,
 * because this layout evaluates no expressions of its own. The view model is only stored.
 */
package fr.valnodor.aoc2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.basket.main.BasketDetailActivityViewModelImpl;

/**
 * Slots: 0 root, 1 toolbar include, then the views found by id.
 */
public class ActivityBasketBindingImpl extends ActivityBasketBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root, 1 the main_white_toolbar include, 2 the frame found by id.
        // The include is declared on the view in slot 0 and its binding is placed in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"main_white_toolbar"},
            new int[] {1},
            new int[] {R.layout.main_white_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_basket_fragment_content, 2);
    }

    @NonNull
    private final View rootLayout;
    @NonNull
    private final MainWhiteToolbarBinding toolbarBinding;

    public ActivityBasketBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns a 3-element array indexed by the slot
        // numbers above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityBasketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            );
        // Registering the toolbar as a contained binding makes the library treat it as a child of
        // this binding.
        this.toolbarBinding = (MainWhiteToolbarBinding) bindings[1];
        setContainedBinding(this.toolbarBinding);
        this.rootLayout = (View) bindings[0];
        // The root's plain tag was needed only while mapping; setRootTag then stores this binding
        // on the root so it can be found from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Instance initialisers run once super returns, so mDirtyFlags is -1 here; invalidateAll
        // replaces it with 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value reads as pending; 0x2 is the bit for a whole-layout invalidation.
            mDirtyFlags = 0x2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the toolbar counts as pending for this binding.
        return toolbarBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 1 is the view model and the call returns true; any other id returns false. A value of
        // the wrong type throws ClassCastException at the cast.
        if (1 == variableId) {
            setViewModel((BasketDetailActivityViewModelImpl) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BasketDetailActivityViewModelImpl viewModel) {
        // Stores the reference only: no dirty bit is set and no rebind is requested, since
        // executeBindings never reads it.
        this.mViewModel = viewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that observable data in the toolbar's expressions uses the same owner.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed (count 0), so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the toolbar pass, so an invalidation
            // that arrives during that pass leaves a fresh nonzero value.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarBinding);
    }

    private long mDirtyFlags = -1L;
}
