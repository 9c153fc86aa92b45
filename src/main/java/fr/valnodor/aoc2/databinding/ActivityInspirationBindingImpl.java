/*
 * Concrete binding for the inspiration layout. The static tables tell mapBindings where the
 * included toolbar and the id-tagged views go in a five-slot bindings array, and the private
 * constructor turns those slots into fields. Rebinding runs on the mDirtyFlags bits: invalidateAll
 * sets them and requests a rebind, hasPendingBindings reads them, and executeBindings clears them
 * and forwards to the toolbar binding. No local fields are observed, so onFieldChange never marks
 * anything dirty.
 */
package fr.valnodor.aoc2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fr.valnodor.aoc2.R;

public class ActivityInspirationBindingImpl extends ActivityInspirationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Five slots: 0 is the root, 1 and 4 are looked up by id, 2 is read as the spinner overlay
    // view, and 3 receives the toolbar include.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // The include is registered under the view at index 0 (the root), and mapBindings puts the
    // inflated toolbar binding into slot 3.
    sIncludes.setIncludes(0, 
    new String[] {"main_white_toolbar"},
    new int[] {3},
    new int[] {fr.valnodor.aoc2.R.layout.main_white_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.include, 1);
    sViewsWithIds.put(R.id.webView1, 4);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final fr.valnodor.aoc2.databinding.MainWhiteToolbarBinding mboundView01;
  @Nullable
  private final fr.valnodor.aoc2.databinding.WaitTranslucentGrayOverlayBlackSpinnerLayoutBinding mboundView02;

  public ActivityInspirationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root's hierarchy once and returns the filled array; the private
    // constructor then casts each slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityInspirationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields are tracked; a slot-1 view that was not found yields null instead of a
    // bottom-navigation binding.
    super(bindingComponent, root, 0
      , (bindings[1] != null) ? fr.valnodor.aoc2.databinding.BottomNavigationLayoutBinding.bind((View) bindings[1]) : null
      , (android.webkit.WebView) bindings[4]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // mboundView0 is the root view, so its tag is cleared here and then replaced by setRootTag
    // below.
    this.mboundView0.setTag(null);
    this.mboundView01 = (fr.valnodor.aoc2.databinding.MainWhiteToolbarBinding) bindings[3];
    // Marking the toolbar binding as contained makes it route its rebind requests through this
    // binding.
    setContainedBinding(this.mboundView01);
    // the spinner overlay is bound from its view only when it is present
    this.mboundView02 = (bindings[2] != null) ? fr.valnodor.aoc2.databinding.WaitTranslucentGrayOverlayBlackSpinnerLayoutBinding.bind((View) bindings[2]) : null;
    setRootTag(root);
    // Runs after the field initializer, so the all-ones starting value of mDirtyFlags is replaced
    // with 0x2.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only bit this class sets, so after construction the flags are either 0x2 or
        // 0.
        mDirtyFlags = 0x2L;
    }
    mboundView01.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the toolbar counts too, even when this binding's own flags are 0.
    if (mboundView01.hasPendingBindings()) {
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
      setViewModel((fr.valnodor.aoc2.ui.inspiration.main.InspirationActivityViewModelImpl) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable fr.valnodor.aoc2.ui.inspiration.main.InspirationActivityViewModelImpl ViewModel) {
    // Only the field is stored; no flag is set and no rebind is requested.
    this.mViewModel = ViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The toolbar gets the same owner, so its observations follow the same lifecycle.
    mboundView01.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(mboundView01);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
