/*
 * Binds the item_brand_name layout and exposes its root a second time as clContainer, alongside
 * the tvText label. inflate builds the tree and delegates to bind. bind casts the root first and
 * then looks up tv_text, so the root type is checked before any child.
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

/**
 * clContainer and the private rootView always hold the same object, since bind passes the one cast
 * root for both.
 */
public final class ItemBrandNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final TextView tvText;

  private ItemBrandNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrandNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrandNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflated item root is returned, and parent serves only for layout params.
    View root = inflater.inflate(R.layout.item_brand_name, parent, false);
    if (attachToParent) {
      // NullPointerException results here if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrandNameBinding bind(@NonNull View rootView) {
    // The root view doubles as the container.
    ConstraintLayout clContainer = (ConstraintLayout) rootView;

    // Because the cast above runs before this lookup, a root that is not a ConstraintLayout throws
    // ClassCastException before tv_text is checked.
    int id;
    missingId: {
      // A missing tv_text leads to the error path, naming tv_text as the absent view.
      TextView tvText = ViewBindings.findChildViewById(rootView, R.id.tv_text);
      if (tvText == null) {
        id = R.id.tv_text;
        break missingId;
      }
      // Setting listeners or padding through clContainer or through getRoot affects the same view.
      return new ItemBrandNameBinding((ConstraintLayout) rootView, clContainer, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
