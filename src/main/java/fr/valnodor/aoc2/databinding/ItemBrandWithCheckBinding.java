/*
 * Binds the item_brand_with_check layout and exposes the root again as clContainer, plus a
 * selection ImageView and a text label. inflate builds the tree and passes it to bind. bind casts
 * the root before any lookup. It then finds filter_option_selected and tv_text in that order, and
 * throws on the first one missing.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

/**
 * Each instance holds the root twice, as the private rootView and as the public clContainer. Both
 * always point to the same ConstraintLayout.
 */
public final class ItemBrandWithCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * filterOptionSelected is the ImageView with ID filter_option_selected. The binding does not set
   * its visibility or image.
   */
  @NonNull
  public final ImageView filterOptionSelected;

  @NonNull
  public final TextView tvText;

  private ItemBrandWithCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView filterOptionSelected,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.filterOptionSelected = filterOptionSelected;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrandWithCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrandWithCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with false, inflate returns the item root.
    View root = inflater.inflate(R.layout.item_brand_with_check, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrandWithCheckBinding bind(@NonNull View rootView) {
    // The root view doubles as the container.
    ConstraintLayout clContainer = (ConstraintLayout) rootView;

    // The root cast above has already run, so a wrong root type fails with ClassCastException
    // before either child is looked up.
    int id;
    missingId: {
      // Checked first. If both this view and tv_text are missing, the message names only
      // filter_option_selected.
      ImageView filterOptionSelected = ViewBindings.findChildViewById(rootView, R.id.filter_option_selected);
      if (filterOptionSelected == null) {
        id = R.id.filter_option_selected;
        break missingId;
      }
      TextView tvText = ViewBindings.findChildViewById(rootView, R.id.tv_text);
      if (tvText == null) {
        id = R.id.tv_text;
        break missingId;
      }
      // rootView is passed as both root and container; a change made through clContainer shows on
      // getRoot as well.
      return new ItemBrandWithCheckBinding((ConstraintLayout) rootView, clContainer,
          filterOptionSelected, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
