/*
 * Wraps the autocomplete_expandable_list_item layout for view binding: a LinearLayout root holding
 * one required text view. inflate creates the row and passes it to bind, which returns the wrapper
 * or throws a NullPointerException naming the id if the text view is absent.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class AutocompleteExpandableListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressTv;

  private AutocompleteExpandableListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressTv) {
    this.rootView = rootView;
    this.addressTv = addressTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutocompleteExpandableListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutocompleteExpandableListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the row root; a non-null parent still provides layout
    // params, and attaching is done separately.
    View root = inflater.inflate(R.layout.autocomplete_expandable_list_item, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutocompleteExpandableListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.address_tv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new AutocompleteExpandableListItemBinding((LinearLayout) rootView, addressTv);
    }
    // The only possible failure is address_tv, so when this runs id always equals R.id.address_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
