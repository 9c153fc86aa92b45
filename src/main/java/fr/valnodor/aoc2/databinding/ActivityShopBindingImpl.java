/*
 * Maps the shop layout into four slots and passes them to the parent. Slot 0 is the root motion
 * container; slots 1 to 3 come from the id table. With no variables, includes or observed fields,
 * a rebind does nothing but set and clear mDirtyFlags under the instance lock.
 */
package fr.valnodor.aoc2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import fr.valnodor.aoc2.R;

/**
 * Slots: 0 the shop container (root), 1 the bottom navigation include, 2 the tabs, 3 the pager.
 */
public class ActivityShopBindingImpl extends ActivityShopBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No include tags: the bottom navigation arrives as a plain view by id and is wrapped in
        // its binding in the constructor.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_navigation_bar, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.shop_pager, 3);
    }

    public ActivityShopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 must be one more than the highest slot used, here 3 for shop_pager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityShopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not the slot order: the pager from slot 3
        // comes before the tabs from slot 2.
        super(bindingComponent, root, 0
            , bindings[1] != null ? BottomNavigationLayoutBinding.bind((View) bindings[1]) : null
            , (MotionLayout) bindings[0]
            , (ViewPager) bindings[3]
            , (TabLayout) bindings[2]
            );
        // Clears the plain tag on the root before setRootTag attaches this binding to it.
        this.shopContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One nonzero flag is enough to make hasPendingBindings return true until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to apply, so running the bindings only clears the flag.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;
}
