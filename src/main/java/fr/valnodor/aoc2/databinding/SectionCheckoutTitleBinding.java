/*
 * Binds the section_checkout_title layout, whose root is a LinearLayout. Views come either from
 * inflating the layout, optionally adding the result to a parent, or from an existing root passed
 * to bind. bind treats the root as deliverySectionContainer and then requires two children,
 * sectionItems and sectionTitle, throwing a NullPointerException with the resource name of the
 * first one absent.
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

public final class SectionCheckoutTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView; no separate child lookup backs this field.
   */
  @NonNull
  public final LinearLayout deliverySectionContainer;

  @NonNull
  public final LinearLayout sectionItems;

  @NonNull
  public final TextView sectionTitle;

  private SectionCheckoutTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deliverySectionContainer, @NonNull LinearLayout sectionItems,
      @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.deliverySectionContainer = deliverySectionContainer;
    this.sectionItems = sectionItems;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionCheckoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionCheckoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_checkout_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionCheckoutTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup and throws ClassCastException if the root is not a
      // LinearLayout; id is not set for it because it cannot be reported as missing.
      LinearLayout deliverySectionContainer = (LinearLayout) rootView;

      id = R.id.sectionItems;
      LinearLayout sectionItems = ViewBindings.findChildViewById(rootView, id);
      if (sectionItems == null) {
        break missingId;
      }

      id = R.id.sectionTitle;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      return new SectionCheckoutTitleBinding((LinearLayout) rootView, deliverySectionContainer,
          sectionItems, sectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
