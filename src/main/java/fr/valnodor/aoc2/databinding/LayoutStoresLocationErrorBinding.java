/*
 * Binds the location-error layout for the stores screen: an image, a title, a content text and a
 * CustomSpinnerTextButton. inflate inflates the layout resource and always hands the root to bind.
 * bind resolves each child by id and fails as soon as one is missing. The resulting holder gives
 * callers typed access to the views, such as the button that opens settings, through its public
 * final fields and getRoot.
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
import fr.valnodor.aoc2.ui.custom.spinnertextbutton.CustomSpinnerTextButton;

public final class LayoutStoresLocationErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomSpinnerTextButton btnOpenSettings;

  @NonNull
  public final TextView errorStateContent;

  @NonNull
  public final TextView errorStateTitle;

  @NonNull
  public final ImageView ivErrorState;

  private LayoutStoresLocationErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomSpinnerTextButton btnOpenSettings, @NonNull TextView errorStateContent,
      @NonNull TextView errorStateTitle, @NonNull ImageView ivErrorState) {
    this.rootView = rootView;
    this.btnOpenSettings = btnOpenSettings;
    this.errorStateContent = errorStateContent;
    this.errorStateTitle = errorStateTitle;
    this.ivErrorState = ivErrorState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoresLocationErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoresLocationErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added afterwards, so bind sees the inflated root
    // rather than the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_stores_location_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoresLocationErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order. If several views are missing, only the first one found missing
      // is reported; when the button is absent, that is always the button.
      id = R.id.btn_open_settings;
      // findChildViewById is generic, so its result is cast to the declared type. A view with this
      // id that is not a CustomSpinnerTextButton throws ClassCastException rather than taking the
      // missing-id path.
      CustomSpinnerTextButton btnOpenSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenSettings == null) {
        break missingId;
      }

      id = R.id.errorStateContent;
      TextView errorStateContent = ViewBindings.findChildViewById(rootView, id);
      if (errorStateContent == null) {
        break missingId;
      }

      id = R.id.errorStateTitle;
      TextView errorStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorStateTitle == null) {
        break missingId;
      }

      id = R.id.ivErrorState;
      ImageView ivErrorState = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorState == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws.
      return new LayoutStoresLocationErrorBinding((ConstraintLayout) rootView, btnOpenSettings,
          errorStateContent, errorStateTitle, ivErrorState);
    }
    // The exception names the id of the failed lookup. For example, a missing ivErrorState reports
    // the resource name of R.id.ivErrorState, because the three earlier lookups all passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
