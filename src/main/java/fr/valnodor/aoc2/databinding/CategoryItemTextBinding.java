/*
 * Wraps the category_item_text layout, a ConstraintLayout holding one TextView. Both inflate
 * methods feed the root to bind. bind finds the text by id and throws NullPointerException naming
 * it if absent.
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

public final class CategoryItemTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvText;

  /**
   * Private so that the only way to get an instance is bind, after tv_text was found.
   */
  private CategoryItemTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attachment below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.category_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryItemTextBinding bind(@NonNull View rootView) {
    // With a single required child, a direct throw replaces the labelled block used for several
    // lookups.
    int id = R.id.tv_text;
    TextView tvText = ViewBindings.findChildViewById(rootView, id);
    if (tvText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast needs a ConstraintLayout root; any other type throws ClassCastException after the
    // text was found.
    return new CategoryItemTextBinding((ConstraintLayout) rootView, tvText);
  }
}
