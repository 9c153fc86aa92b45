/*
 * Holds typed references to the ConstraintLayout root of the custom_payment_methods_view layout
 * and to its five required children. inflate builds the tree with attach off, attaches it to the
 * parent itself when asked, then calls bind. bind looks up each child by ID and stops at the first
 * absent one. It then reports that child through a NullPointerException that names the resource;
 * otherwise it builds the binding.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.newcheckout.customview.PaymentMethodsShimmerView;

/**
 * Instances come only from bind, so every public field is non-null for as long as the object
 * exists.
 */
public final class CustomPaymentMethodsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself but lets visibility be set on the views it
   * references. It is looked up under the ID block_data.
   */
  @NonNull
  public final Group blockData;

  @NonNull
  public final TextView otherPaymentMethodAvailableText;

  @NonNull
  public final LinearLayout paymentMethodsItemsContainer;

  @NonNull
  public final TextView sectionTitle;

  /**
   * findChildViewById is generic, so if the view under ID shimmer is another class, the assignment
   * in bind throws ClassCastException instead of reporting the view as missing.
   */
  @NonNull
  public final PaymentMethodsShimmerView shimmer;

  private CustomPaymentMethodsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group blockData, @NonNull TextView otherPaymentMethodAvailableText,
      @NonNull LinearLayout paymentMethodsItemsContainer, @NonNull TextView sectionTitle,
      @NonNull PaymentMethodsShimmerView shimmer) {
    this.rootView = rootView;
    this.blockData = blockData;
    this.otherPaymentMethodAvailableText = otherPaymentMethodAvailableText;
    this.paymentMethodsItemsContainer = paymentMethodsItemsContainer;
    this.sectionTitle = sectionTitle;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPaymentMethodsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing gets attached, and the root's layout_ attributes are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPaymentMethodsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root for bind, while a non-null parent
    // still provides LayoutParams. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.custom_payment_methods_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPaymentMethodsViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; on the first missing one, id holds its ID.
    int id;
    missingId: {
      id = R.id.block_data;
      Group blockData = ViewBindings.findChildViewById(rootView, id);
      if (blockData == null) {
        break missingId;
      }

      id = R.id.otherPaymentMethodAvailableText;
      TextView otherPaymentMethodAvailableText = ViewBindings.findChildViewById(rootView, id);
      if (otherPaymentMethodAvailableText == null) {
        break missingId;
      }

      id = R.id.payment_methods_items_container;
      LinearLayout paymentMethodsItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsItemsContainer == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.shimmer;
      PaymentMethodsShimmerView shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout.
      return new CustomPaymentMethodsViewBinding((ConstraintLayout) rootView, blockData,
          otherPaymentMethodAvailableText, paymentMethodsItemsContainer, sectionTitle, shimmer);
    }
    // Produces a name such as fr.valnodor.aoc2:id/section_title, so the message identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
