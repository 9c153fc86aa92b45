/*
 * Binds the suggestion_search_product_more_btn_item layout: after inflation it finds the single
 * required MaterialButton under the root and wraps it, together with the root ConstraintLayout, in
 * an immutable holder. The one-argument inflate delegates to the three-argument one, which
 * inflates detached, optionally attaches the root to the parent and then calls bind.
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

public final class SuggestionSearchProductMoreBtnItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnMoreProduct;

  /**
   * Same object as the root returned by getRoot(); bind casts rootView rather than searching for
   * it.
   */
  @NonNull
  public final ConstraintLayout suggestionSearchProductMoreContainer;

  private SuggestionSearchProductMoreBtnItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnMoreProduct,
      @NonNull ConstraintLayout suggestionSearchProductMoreContainer) {
    this.rootView = rootView;
    this.btnMoreProduct = btnMoreProduct;
    this.suggestionSearchProductMoreContainer = suggestionSearchProductMoreContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionSearchProductMoreBtnItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestionSearchProductMoreBtnItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and attaching happens on the next step;
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.suggestion_search_product_more_btn_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestionSearchProductMoreBtnItemBinding bind(@NonNull View rootView) {
    // With one required view there is no labeled block: a missing button throws at once, naming
    // btn_more_product. A view under that id that is not a MaterialButton fails with
    // ClassCastException on assignment.
    MaterialButton btnMoreProduct = ViewBindings.findChildViewById(rootView, R.id.btn_more_product);
    if (btnMoreProduct == null) {
      String missingId = rootView.getResources().getResourceName(R.id.btn_more_product);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast, so a root of another type throws ClassCastException here, after the button
    // lookup succeeded.
    ConstraintLayout suggestionSearchProductMoreContainer = (ConstraintLayout) rootView;

    return new SuggestionSearchProductMoreBtnItemBinding((ConstraintLayout) rootView,
      btnMoreProduct, suggestionSearchProductMoreContainer);
  }
}
