/*
 * Concrete binding for the payment layout. The static tables place the toolbar include in slot 2
 * and the id-tagged views in slots 3 and 4 of a five-slot bindings array. The toolbar binding is
 * the one observed local field, at index 0. A change it reports sets bit 0x1 in mDirtyFlags,
 * invalidateAll sets 0x2, and executeBindings clears every bit and then runs the toolbar's
 * bindings.
 */
package fr.valnodor.aoc2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fr.valnodor.aoc2.R;

public class ActivityKlarnaBindingImpl extends ActivityKlarnaBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, 1 is read as the spinner overlay view, 2 takes the toolbar include, and
    // 3 and 4 are looked up by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
    new String[] {"main_white_toolbar"},
    new int[] {2},
    new int[] {fr.valnodor.aoc2.R.layout.main_white_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.klarnaPaymentView, 3);
    sViewsWithIds.put(R.id.btn_authorization, 4);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView01;
  @Nullable
  private final fr.valnodor.aoc2.databinding.WaitWhiteOverlayBlackSpinnerLayoutBinding mboundView0;

  public ActivityKlarnaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityKlarnaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is tracked, which is the toolbar binding that onFieldChange handles as id 0;
    // slots 4, 2 and 3 map to the button, toolbar and payment view.
    super(bindingComponent, root, 1
      , (com.google.android.material.button.MaterialButton) bindings[4]
      , (fr.valnodor.aoc2.databinding.MainWhiteToolbarBinding) bindings[2]
      , (com.selviren.mobile.sdk.api.payments.KlarnaPaymentView) bindings[3]
      );
    // Marking the toolbar as contained makes its rebind requests go through this binding.
    setContainedBinding(this.inCustomBlackTb);
    // the spinner overlay is bound from its view only when it is present
    this.mboundView0 = (bindings[1] != null) ? fr.valnodor.aoc2.databinding.WaitWhiteOverlayBlackSpinnerLayoutBinding.bind((View) bindings[1]) : null;
    this.mboundView01 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Slot 0 is the root, so its tag is cleared here before setRootTag stores this binding on it.
    this.mboundView01.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones initial value; any 0x1 bit already set by a toolbar change is
        // dropped as well.
        mDirtyFlags = 0x2L;
    }
    inCustomBlackTb.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending toolbar work counts even when this binding's own flags are 0.
    if (inCustomBlackTb.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
        return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    inCustomBlackTb.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0 is handled; any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeInCustomBlackTb((fr.valnodor.aoc2.databinding.MainWhiteToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeInCustomBlackTb(fr.valnodor.aoc2.databinding.MainWhiteToolbarBinding InCustomBlackTb, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            // ORing keeps earlier bits: for example, flags of 0x2 become 0x3, and flags of 0
            // become 0x1.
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
      // Flags are cleared under the lock before the toolbar runs, so a change reported during
      // execution sets fresh bits that this reset does not wipe.
      mDirtyFlags = 0;
    }
    executeBindingsOn(inCustomBlackTb);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
