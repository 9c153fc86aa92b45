/*
 * View binding for the delivery conflicts layout, whose only looked-up child is the included
 * toolbar. inflate creates the root without attaching it, adds it to the parent if asked, then
 * calls bind. bind wraps the toolbar include in its own binding, or throws a NullPointerException
 * naming the missing id.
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

import fr.valnodor.aoc2.R;

public final class ActivityDeliveryConflictsLayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainWhiteToolbarBinding toolbar;

  private ActivityDeliveryConflictsLayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainWhiteToolbarBinding toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeliveryConflictsLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliveryConflictsLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; attaching is done below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_delivery_conflicts_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeliveryConflictsLayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The labeled block routes a failed lookup to the error path with id still set to that view.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapping the include delegates the check of the toolbar's own children to its binding.
      MainWhiteToolbarBinding binding_toolbar = MainWhiteToolbarBinding.bind(toolbar);

      // Casting the root fails with ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new ActivityDeliveryConflictsLayerBinding((ConstraintLayout) rootView,
          binding_toolbar);
    }
    // Turns the missing numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
