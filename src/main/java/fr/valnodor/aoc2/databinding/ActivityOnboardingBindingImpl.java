/*
 * Binds the onboarding screen, which has no includes. A single mapBindings pass fills 16 slots
 * that are cast and handed to the parent constructor in slot order, with the root ConstraintLayout
 * taken from slot 0. No expressions are evaluated and there is no child binding. The dirty flags
 * therefore only track whether a bind was requested, and executeBindings just clears them. The
 * view model is stored but never read here.
 */
package fr.valnodor.aoc2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.onboarding.OnboardingActivityViewModelImpl;

/**
 * Binding of activity_onboarding; the views are looked up by id.
 */
public class ActivityOnboardingBindingImpl extends ActivityOnboardingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no include tags in this layout, so there is no IncludedLayouts table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 15 come from these ids in turn; slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.button_connection, 1);
        sViewsWithIds.put(R.id.button_not_now, 2);
        sViewsWithIds.put(R.id.dot_indicator, 3);
        sViewsWithIds.put(R.id.fl_county_locale_config, 4);
        sViewsWithIds.put(R.id.group_locale_config, 5);
        sViewsWithIds.put(R.id.iv_arrow, 6);
        sViewsWithIds.put(R.id.iv_country, 7);
        sViewsWithIds.put(R.id.logo, 8);
        sViewsWithIds.put(R.id.onboarding_image_background, 9);
        sViewsWithIds.put(R.id.onboarding_image_overlay, 10);
        sViewsWithIds.put(R.id.onboarding_pager_opaque_blocker, 11);
        sViewsWithIds.put(R.id.pager, 12);
        sViewsWithIds.put(R.id.tv_change_location_and_locale, 13);
        sViewsWithIds.put(R.id.tv_country, 14);
        sViewsWithIds.put(R.id.tv_locale, 15);
    }

    public ActivityOnboardingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 entries are the root plus the 15 ids above; an id missing from the layout leaves
        // its slot null, which the parent then receives.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityOnboardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow slot order except that slot 0, the root, is passed ninth as the
        // ConstraintLayout. For example, R.id.pager maps to 12, so bindings[12] is cast to
        // ViewPager. A view of another type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (fr.valnodor.aoc2.ui.custom.pagerindicator.PagerIndicator) bindings[3]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[11]
            , (androidx.viewpager.widget.ViewPager) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // The plain tag on slot 0 was needed only during mapping; setRootTag then stores this
        // binding on the root.
        this.onboardingContent.setTag(null);
        setRootTag(root);
        // The initial value has every bit set (0xffffffffffffffff, which is -1); this call
        // replaces it with 0x1 and requests the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no child binding, this single bit is the only state that makes
                // hasPendingBindings true.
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
        // No child bindings exist, so the binding's own flags decide.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the view model and returns true; all other ids return false.
        if (1 == variableId) {
            setViewModel((OnboardingActivityViewModelImpl) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OnboardingActivityViewModelImpl ViewModel) {
        // Assigns only: no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed (count 0), so there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all execution does, since nothing in this layout reads bound
            // values.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
