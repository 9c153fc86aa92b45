/*
 * Binds the section_delivery layout, a LinearLayout root holding one required child,
 * deliverySection. bind fails with a NullPointerException naming the id if deliverySection is
 * absent, and otherwise returns a binding whose container field is the root itself.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class SectionDeliveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout deliverySection;

  @NonNull
  public final LinearLayout deliverySectionContainer;

  private SectionDeliveryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deliverySection,
      @NonNull LinearLayout deliverySectionContainer) {
    this.rootView = rootView;
    this.deliverySection = deliverySection;
    this.deliverySectionContainer = deliverySectionContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_delivery, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionDeliveryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.deliverySection;
      LinearLayout deliverySection = ViewBindings.findChildViewById(rootView, id);
      if (deliverySection == null) {
        break missingId;
      }

      // Reached only after deliverySection was found, so the root cast is the last step before
      // construction.
      LinearLayout deliverySectionContainer = (LinearLayout) rootView;

      return new SectionDeliveryBinding((LinearLayout) rootView, deliverySection,
          deliverySectionContainer);
    }
    // The only way here is a missing deliverySection, so id always holds R.id.deliverySection at
    // this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
