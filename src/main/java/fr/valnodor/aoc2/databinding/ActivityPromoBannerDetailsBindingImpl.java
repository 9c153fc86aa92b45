/*
 * Binds the promo banner details layout: a ScrollView root holding a ConstraintLayout that
 * includes a transparent toolbar layout plus an image, a container and three text views. The
 * constructor resolves every view in one mapBindings pass, then marks all bindings dirty. Only the
 * included toolbar is observed: a change there sets a dirty bit, and executeBindings clears the
 * flags and rebinds the toolbar. Setting the view model only stores it, so no binding expression
 * reads it here.
 */
package fr.valnodor.aoc2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.promobannerdetail.PromoBannerDetailsActivityViewModelImpl;

public class ActivityPromoBannerDetailsBindingImpl extends ActivityPromoBannerDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots match the count given to mapBindings; the view inside slot 1 (the
        // ConstraintLayout) includes the toolbar layout, whose binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"custom_transparent_toolbar"},
            new int[] {2},
            new int[] {R.layout.custom_transparent_toolbar});
        // Views found by id go to slots 3–7; the constructor reads them back by these exact
        // indices, so the two lists must stay in step.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_promo_banner_image, 3);
        sViewsWithIds.put(R.id.ll_promo_details_container, 4);
        sViewsWithIds.put(R.id.tv_promo_banner_title, 5);
        sViewsWithIds.put(R.id.tv_promo_banner_description, 6);
        sViewsWithIds.put(R.id.tv_promo_banner_legals, 7);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;

    public ActivityPromoBannerDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityPromoBannerDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observed field 0 for the toolbar binding, which
        // onFieldChange routes to onChangeToolbar.
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[4]
            , (CustomTransparentToolbarBinding) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        // Clearing the tags keeps the framework's binding tags off these views once they have been
        // mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registering the toolbar as a contained binding lets its changes reach onFieldChange and
        // its rebinds follow this one.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so earlier bits are dropped; the toolbar is
                // invalidated too, so hasPendingBindings stays true until both rebind.
                mDirtyFlags = 0x4L;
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
        // Pending work can sit in the included toolbar even when this binding's own flags are 0.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((PromoBannerDetailsActivityViewModelImpl) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PromoBannerDetailsActivityViewModelImpl ViewModel) {
        // Stores only: no dirty bit is set and no rebind is requested, so views change only
        // through another invalidation.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((CustomTransparentToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(CustomTransparentToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Example: after invalidateAll the flags are 0x4; a toolbar change makes
                        // them 0x4 | 0x1 = 0x5 until executeBindings resets them to 0.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the toolbar rebinds, so a change that
            // arrives during the rebind sets a fresh bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
