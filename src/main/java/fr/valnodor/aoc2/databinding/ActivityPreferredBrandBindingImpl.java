/*
 * Concrete binding for the preferred-brand layout. It maps the inflated view tree into a six-slot
 * array, passes slots 2 to 5 to the parent constructor and keeps slot 0 (the root) and slot 1 (the
 * included white toolbar binding) itself. Pending work is tracked in mDirtyFlags under the
 * instance lock. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * also act on the toolbar binding, so the nested layout refreshes along with this one.
 */
package fr.valnodor.aoc2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.letterscroller.LetterScroller;
import fr.valnodor.aoc2.ui.myoffers.preferedbrand.PreferredBrandActivityViewModelImpl;

/**
 * Slots: 0 root, 1 toolbar include, then the views found by id.
 */
public class ActivityPreferredBrandBindingImpl extends ActivityPreferredBrandBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: the root, the toolbar include and the four views mapped by id; mapBindings in
        // the constructor uses the same count.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // On the root view (index 0), the include of main_white_toolbar is placed in slot 1 as a
        // ready-made binding.
        sIncludes.setIncludes(0,
            new String[] {"main_white_toolbar"},
            new int[] {1},
            new int[] {R.layout.main_white_toolbar});
        // Maps each view id to slots 2 to 5; the private constructor reads them back by the same
        // indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include, 2);
        sViewsWithIds.put(R.id.ls_brand_letter_scroller, 3);
        sViewsWithIds.put(R.id.rv_brands_list, 4);
        sViewsWithIds.put(R.id.tv_preferredbrand_header, 5);
    }

    @NonNull
    private final View rootLayout;
    @NonNull
    private final MainWhiteToolbarBinding toolbarBinding;

    public ActivityPreferredBrandBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityPreferredBrandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields. Slot 2 is a plain view wrapped in its own binding here, and
        // a null slot yields a null include field.
        super(bindingComponent, root, 0
            , bindings[2] != null ? BottomBlackButtonLayoutBinding.bind((View) bindings[2]) : null
            , (LetterScroller) bindings[3]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[5]
            );
        this.toolbarBinding = (MainWhiteToolbarBinding) bindings[1];
        // Registers the toolbar as a child binding so its bindings are run as part of this one's.
        setContainedBinding(this.toolbarBinding);
        this.rootLayout = (View) bindings[0];
        // Clears the plain tag on the root before setRootTag attaches this binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any earlier bits with a single nonzero flag, so hasPendingBindings reports
            // true until executeBindings clears it.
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
        // Even when this binding is clean, pending work in the toolbar binding still counts as
        // pending.
        return toolbarBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 1 is accepted; any other id returns false so the caller can tell the
        // value was not applied.
        if (1 == variableId) {
            setViewModel((PreferredBrandActivityViewModelImpl) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PreferredBrandActivityViewModelImpl viewModel) {
        // Only stores the reference: it sets no dirty flag and requests no rebind, and
        // executeBindings reads nothing from it.
        this.mViewModel = viewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed local fields, no change notification marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the toolbar's bindings run, so a change flagged during that
            // run sets them again instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarBinding);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
}
