/*
 * Binds the store_item_button layout and exposes its single MaterialButton child next to the
 * ConstraintLayout root. Views are resolved once in bind, which every inflate path reaches. A
 * missing button makes bind throw instead of returning a binding with a null field.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.valnodor.aoc2.R;

public final class StoreItemButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton storeListButtonMore;

  private StoreItemButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton storeListButtonMore) {
    this.rootView = rootView;
    this.storeListButtonMore = storeListButtonMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Builds layout params for parent without attaching. The flag below decides the attach, and a
    // true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.store_item_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemButtonBinding bind(@NonNull View rootView) {
    int id;
    // A single lookup guards the return. If the button id is absent, the break skips construction
    // and the resource name of store_list_button_more goes into the exception message.
    missingId: {
      id = R.id.store_list_button_more;
      MaterialButton storeListButtonMore = ViewBindings.findChildViewById(rootView, id);
      if (storeListButtonMore == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout, otherwise it throws
      // ClassCastException after the button was found.
      return new StoreItemButtonBinding((ConstraintLayout) rootView, storeListButtonMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
