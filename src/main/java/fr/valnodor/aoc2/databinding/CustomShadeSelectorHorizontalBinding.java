/*
 * Exposes the RecyclerView and FrameLayout root of the custom_shade_selector_horizontal layout. It
 * looks the list up under the same rv_shade_selector id as the grid binding, so the two holders
 * differ only in which layout resource inflate loads. bind throws a NullPointerException naming
 * that id when the list is absent.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class CustomShadeSelectorHorizontalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvShadeSelector;

  private CustomShadeSelectorHorizontalBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvShadeSelector) {
    this.rootView = rootView;
    this.rvShadeSelector = rvShadeSelector;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomShadeSelectorHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomShadeSelectorHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is this layout's root, not parent.
    View root = inflater.inflate(R.layout.custom_shade_selector_horizontal, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomShadeSelectorHorizontalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.rv_shade_selector;
      RecyclerView rvShadeSelector = ViewBindings.findChildViewById(rootView, id);
      if (rvShadeSelector == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a FrameLayout.
      return new CustomShadeSelectorHorizontalBinding((FrameLayout) rootView, rvShadeSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
