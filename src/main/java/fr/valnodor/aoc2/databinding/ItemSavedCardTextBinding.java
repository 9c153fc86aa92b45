/*
 * Wraps the saved-card text item layout, a ConstraintLayout root holding one TextView, so callers
 * reach that TextView through a typed field instead of doing their own lookups. Either inflate
 * overload builds the view tree and hands it to bind, which finds the child by id and throws,
 * naming the id, if it is absent.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class ItemSavedCardTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSavedCreditCards;

  private ItemSavedCardTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSavedCreditCards) {
    this.rootView = rootView;
    this.tvSavedCreditCards = tvSavedCreditCards;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSavedCardTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSavedCardTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent while still
    // returning the item root itself. Attaching is done by hand on the next lines, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_saved_card_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSavedCardTextBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.tv_saved_credit_cards;
      TextView tvSavedCreditCards = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedCreditCards == null) {
        break missingId;
      }

      return new ItemSavedCardTextBinding((ConstraintLayout) rootView, tvSavedCreditCards);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
