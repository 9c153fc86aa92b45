/*
 * Concrete binding for the black toolbar: it maps the layout's views into the parent's fields and
 * tracks rebind state, but applies no expressions. The static table gives each child with an id a
 * slot in the array that mapBindings fills, with slot 0 for the root. The constructor casts those
 * slots into the parent constructor in that order. Dirty state lives in mDirtyFlags under
 * synchronized(this): invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package fr.valnodor.aoc2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fr.valnodor.aoc2.R;

public class CustomBlackToolbarBlackBindingImpl extends CustomBlackToolbarBlackBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers must match the indexes cast in the private constructor; the 7 passed to
    // mapBindings is these six slots plus the root slot.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar_top_black, 1);
    sViewsWithIds.put(R.id.toolbar_up_button_black, 2);
    sViewsWithIds.put(R.id.toolbar_title_black, 3);
    sViewsWithIds.put(R.id.toolbar_logo_black, 4);
    sViewsWithIds.put(R.id.toolbar_end_button_black, 5);
    sViewsWithIds.put(R.id.ll_for_cookie, 6);
  }

  /**
   * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
   * invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = -1L;

  public CustomBlackToolbarBlackBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private CustomBlackToolbarBlackBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[6]
        , (fr.valnodor.aoc2.ui.custom.badgeimageview.BadgeImageIntView) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (android.widget.ImageView) bindings[2]
        );
    // bindings[0] is the root LinearLayout. Its tag is cleared, then setRootTag attaches this
    // binding to the root view.
    this.linearLayoutToolbarContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 1 is the only one accepted; any other id returns false so the caller knows it
    // was not consumed.
    if (1 == variableId) {
      setViewModel((fr.valnodor.aoc2.ui.base.activity.BaseBottomNavigationActivityViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable fr.valnodor.aoc2.ui.base.activity.BaseBottomNavigationActivityViewModel ViewModel) {
    // Only stores the reference: no dirty bit is raised and no rebind is requested, since
    // executeBindings reads nothing from it.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // With zero observable local fields, every change notification is reported as unhandled.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    // Nothing is written to the views, so a binding pass just marks the binding clean.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
