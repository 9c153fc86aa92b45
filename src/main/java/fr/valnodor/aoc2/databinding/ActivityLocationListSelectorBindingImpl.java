/*
 * Concrete binding for the location list layout. The static tables place the toolbar include in
 * slot 2, the list in slot 3 and the letter scroller in slot 4 of a five-slot bindings array. The
 * constructor casts those slots into fields and binds the optional spinner overlay from slot 1.
 * The toolbar is the one observed local field: a change it reports ORs 0x1 into mDirtyFlags,
 * invalidateAll sets 0x4, and executeBindings clears the flags and then runs the toolbar's
 * bindings.
 */
package fr.valnodor.aoc2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fr.valnodor.aoc2.R;

public class ActivityLocationListSelectorBindingImpl extends ActivityLocationListSelectorBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, 1 is read as the overlay view, 2 takes the include, and 3 and 4 are
    // looked up by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
    new String[] {"main_white_toolbar"},
    new int[] {2},
    new int[] {fr.valnodor.aoc2.R.layout.main_white_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv_locations_list, 3);
    sViewsWithIds.put(R.id.ls_location_letter_scroller, 4);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @Nullable
  private final fr.valnodor.aoc2.databinding.WaitTranslucentGrayOverlayBlackSpinnerLayoutBinding mboundView01;

  public ActivityLocationListSelectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityLocationListSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is tracked, and onFieldChange handles it as id 0; the scroller comes from
    // slot 4 and the list from slot 3.
    super(bindingComponent, root, 1
      , (fr.valnodor.aoc2.databinding.MainWhiteToolbarBinding) bindings[2]
      , (fr.valnodor.aoc2.ui.custom.letterscroller.LetterScroller) bindings[4]
      , (androidx.recyclerview.widget.RecyclerView) bindings[3]
      );
    // Registering the toolbar as contained makes its rebind requests go through this binding.
    setContainedBinding(this.include3);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Slot 0 is the root, so its tag is cleared here before setRootTag stores this binding on it.
    this.mboundView0.setTag(null);
    // the spinner overlay is bound from its view only when it is present
    this.mboundView01 = (bindings[1] != null) ? fr.valnodor.aoc2.databinding.WaitTranslucentGrayOverlayBlackSpinnerLayoutBinding.bind((View) bindings[1]) : null;
    setRootTag(root);
    // Runs after the field initializer, so the all-ones start value becomes 0x4.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This overwrites rather than ORs, so a pending 0x1 from a toolbar change is dropped and
        // the flags become exactly 0x4.
        mDirtyFlags = 0x4L;
    }
    include3.invalidateAll();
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
    if (include3.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 1 is accepted; any other id leaves the view model unchanged and returns
    // false.
    if (1 == variableId) {
      setViewModel((fr.valnodor.aoc2.ui.accountsettings.addressesettings.locationslist.LocationListActivityViewModelImpl) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable fr.valnodor.aoc2.ui.accountsettings.addressesettings.locationslist.LocationListActivityViewModelImpl ViewModel) {
    // Only the field is stored; no flag is set and no rebind is requested.
    this.mViewModel = ViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The toolbar gets the same owner, so its observations follow the same lifecycle.
    include3.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the toolbar, is handled; any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeInclude3((MainWhiteToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeInclude3(MainWhiteToolbarBinding Include3, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            // ORing keeps existing bits: for example, flags of 0x4 become 0x5.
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
      // Flags are reset under the lock before the toolbar runs, so a change reported during
      // execution sets fresh bits that this reset does not wipe.
      mDirtyFlags = 0;
    }
    executeBindingsOn(include3);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
