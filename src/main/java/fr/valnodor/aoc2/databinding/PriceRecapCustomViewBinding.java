/*
 * Holds typed references to each view of the price recap layout, so callers can set amounts and
 * toggle sections without repeated id lookups. The two inflate overloads build the view tree from
 * R.layout.price_recap_custom_view and hand its root to bind. bind is the one place that resolves
 * the child ids. It either returns a fully populated binding or throws, naming the first id it
 * could not find. Every field is final and set once by the private constructor, so a binding
 * always refers to the single view tree it was built from.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.newcheckout.customview.PriceRecapShimmerView;

/**
 * The constructor is private, so instances come only from bind or inflate. getRoot meets the
 * ViewBinding contract by returning the layout's top-level ConstraintLayout.
 */
public final class PriceRecapCustomViewBinding implements ViewBinding {
  /**
   * Top-level view of the layout. The same object is also exposed publicly as recapContainer,
   * because bind takes both from the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group has no children of its own; it applies properties such as visibility
   * to the views it references.
   */
  @NonNull
  public final Group blockData;

  @NonNull
  public final LinearLayout creditNoteAmountContainer;

  @NonNull
  public final TextView creditNoteAmountValue;

  @NonNull
  public final LinearLayout dataContainer;

  @NonNull
  public final LinearLayout giftCardAmountContainer;

  @NonNull
  public final TextView giftCardAmountValue;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final LinearLayout prezentUnlimitedContainer;

  @NonNull
  public final TextView prezentUnlimitedValue;

  @NonNull
  public final LinearLayout priceAdjustmentsContainer;

  @NonNull
  public final TextView priceTop;

  /**
   * Not found by id: bind assigns the root view itself here, so this is the same instance that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout recapContainer;

  @NonNull
  public final PriceRecapShimmerView shimmer;

  @NonNull
  public final LinearLayout shippingContainer;

  @NonNull
  public final TextView shippingLabel;

  @NonNull
  public final TextView shippingValue;

  @NonNull
  public final ImageView showHideArrow;

  @NonNull
  public final TextView subPrice;

  @NonNull
  public final LinearLayout subPriceContainer;

  @NonNull
  public final TextView subPriceValue;

  @NonNull
  public final TextView topTotalPrice;

  @NonNull
  public final ConstraintLayout totalContainer;

  @NonNull
  public final LinearLayout totalDiscountContainer;

  @NonNull
  public final TextView totalDiscountValue;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final LinearLayout totalPriceContainer;

  @NonNull
  public final TextView totalPriceValue;

  @NonNull
  public final LinearLayout tvaPriceContainer;

  @NonNull
  public final TextView tvaValue;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null. Many
   * parameters share a type, so the argument order in bind must match this list exactly; a swapped
   * pair would still compile but bind the wrong views.
   */
  private PriceRecapCustomViewBinding(@NonNull ConstraintLayout rootView, @NonNull Group blockData,
      @NonNull LinearLayout creditNoteAmountContainer, @NonNull TextView creditNoteAmountValue,
      @NonNull LinearLayout dataContainer, @NonNull LinearLayout giftCardAmountContainer,
      @NonNull TextView giftCardAmountValue, @NonNull LinearLayout headerContainer,
      @NonNull LinearLayout prezentUnlimitedContainer, @NonNull TextView prezentUnlimitedValue,
      @NonNull LinearLayout priceAdjustmentsContainer, @NonNull TextView priceTop,
      @NonNull ConstraintLayout recapContainer, @NonNull PriceRecapShimmerView shimmer,
      @NonNull LinearLayout shippingContainer, @NonNull TextView shippingLabel,
      @NonNull TextView shippingValue, @NonNull ImageView showHideArrow, @NonNull TextView subPrice,
      @NonNull LinearLayout subPriceContainer, @NonNull TextView subPriceValue,
      @NonNull TextView topTotalPrice, @NonNull ConstraintLayout totalContainer,
      @NonNull LinearLayout totalDiscountContainer, @NonNull TextView totalDiscountValue,
      @NonNull TextView totalPrice, @NonNull LinearLayout totalPriceContainer,
      @NonNull TextView totalPriceValue, @NonNull LinearLayout tvaPriceContainer,
      @NonNull TextView tvaValue) {
    this.rootView = rootView;
    this.blockData = blockData;
    this.creditNoteAmountContainer = creditNoteAmountContainer;
    this.creditNoteAmountValue = creditNoteAmountValue;
    this.dataContainer = dataContainer;
    this.giftCardAmountContainer = giftCardAmountContainer;
    this.giftCardAmountValue = giftCardAmountValue;
    this.headerContainer = headerContainer;
    this.prezentUnlimitedContainer = prezentUnlimitedContainer;
    this.prezentUnlimitedValue = prezentUnlimitedValue;
    this.priceAdjustmentsContainer = priceAdjustmentsContainer;
    this.priceTop = priceTop;
    this.recapContainer = recapContainer;
    this.shimmer = shimmer;
    this.shippingContainer = shippingContainer;
    this.shippingLabel = shippingLabel;
    this.shippingValue = shippingValue;
    this.showHideArrow = showHideArrow;
    this.subPrice = subPrice;
    this.subPriceContainer = subPriceContainer;
    this.subPriceValue = subPriceValue;
    this.topTotalPrice = topTotalPrice;
    this.totalContainer = totalContainer;
    this.totalDiscountContainer = totalDiscountContainer;
    this.totalDiscountValue = totalDiscountValue;
    this.totalPrice = totalPrice;
    this.totalPriceContainer = totalPriceContainer;
    this.totalPriceValue = totalPriceValue;
    this.tvaPriceContainer = tvaPriceContainer;
    this.tvaValue = tvaValue;
  }

  /**
   * Returns the view the binding was created from. When inflate was called without attaching, the
   * caller must add this view to a hierarchy itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root element's layout_* attributes have no container to build layout
   * params from, and the view stays detached.
   */
  @NonNull
  public static PriceRecapCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is then added to it with
   * addView.
   */
  @NonNull
  public static PriceRecapCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching the root; parent is used only to build the
    // root's layout params, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.price_recap_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child with ViewBindings.findChildViewById in a fixed order and stops at the
   * first id that is absent; no binding is created unless every lookup succeeds. rootView is cast
   * to ConstraintLayout, so a root of another type fails with ClassCastException instead of the
   * missing-id exception.
   */
  @NonNull
  public static PriceRecapCustomViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and falls through to the error path below,
    // with id still set to the id whose lookup failed. Example: if the layout lacks the shimmer
    // view, id equals R.id.shimmer when control leaves the block, and the message names that
    // resource.
    missingId: {
      id = R.id.block_data;
      Group blockData = ViewBindings.findChildViewById(rootView, id);
      if (blockData == null) {
        break missingId;
      }

      id = R.id.creditNoteAmountContainer;
      LinearLayout creditNoteAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (creditNoteAmountContainer == null) {
        break missingId;
      }

      id = R.id.creditNoteAmountValue;
      TextView creditNoteAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (creditNoteAmountValue == null) {
        break missingId;
      }

      id = R.id.dataContainer;
      LinearLayout dataContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataContainer == null) {
        break missingId;
      }

      id = R.id.giftCardAmountContainer;
      LinearLayout giftCardAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftCardAmountContainer == null) {
        break missingId;
      }

      id = R.id.giftCardAmountValue;
      TextView giftCardAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (giftCardAmountValue == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.prezentUnlimitedContainer;
      LinearLayout prezentUnlimitedContainer = ViewBindings.findChildViewById(rootView, id);
      if (prezentUnlimitedContainer == null) {
        break missingId;
      }

      id = R.id.prezentUnlimitedValue;
      TextView prezentUnlimitedValue = ViewBindings.findChildViewById(rootView, id);
      if (prezentUnlimitedValue == null) {
        break missingId;
      }

      id = R.id.priceAdjustmentsContainer;
      LinearLayout priceAdjustmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceAdjustmentsContainer == null) {
        break missingId;
      }

      id = R.id.priceTop;
      TextView priceTop = ViewBindings.findChildViewById(rootView, id);
      if (priceTop == null) {
        break missingId;
      }

      // The root serves as its own recap container, so no lookup or null check is done. id is not
      // reassigned here and still holds R.id.priceTop, which was already found. This cast is the
      // first point where a root that is not a ConstraintLayout throws.
      ConstraintLayout recapContainer = (ConstraintLayout) rootView;

      id = R.id.shimmer;
      PriceRecapShimmerView shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.shippingContainer;
      LinearLayout shippingContainer = ViewBindings.findChildViewById(rootView, id);
      if (shippingContainer == null) {
        break missingId;
      }

      id = R.id.shippingLabel;
      TextView shippingLabel = ViewBindings.findChildViewById(rootView, id);
      if (shippingLabel == null) {
        break missingId;
      }

      id = R.id.shippingValue;
      TextView shippingValue = ViewBindings.findChildViewById(rootView, id);
      if (shippingValue == null) {
        break missingId;
      }

      id = R.id.showHideArrow;
      ImageView showHideArrow = ViewBindings.findChildViewById(rootView, id);
      if (showHideArrow == null) {
        break missingId;
      }

      id = R.id.subPrice;
      TextView subPrice = ViewBindings.findChildViewById(rootView, id);
      if (subPrice == null) {
        break missingId;
      }

      id = R.id.subPriceContainer;
      LinearLayout subPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (subPriceContainer == null) {
        break missingId;
      }

      id = R.id.subPriceValue;
      TextView subPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (subPriceValue == null) {
        break missingId;
      }

      id = R.id.topTotalPrice;
      TextView topTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (topTotalPrice == null) {
        break missingId;
      }

      // This is a nested ConstraintLayout found by id, unlike recapContainer, which is the root.
      id = R.id.totalContainer;
      ConstraintLayout totalContainer = ViewBindings.findChildViewById(rootView, id);
      if (totalContainer == null) {
        break missingId;
      }

      id = R.id.totalDiscountContainer;
      LinearLayout totalDiscountContainer = ViewBindings.findChildViewById(rootView, id);
      if (totalDiscountContainer == null) {
        break missingId;
      }

      id = R.id.totalDiscountValue;
      TextView totalDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (totalDiscountValue == null) {
        break missingId;
      }

      id = R.id.totalPrice;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.totalPriceContainer;
      LinearLayout totalPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceContainer == null) {
        break missingId;
      }

      id = R.id.totalPriceValue;
      TextView totalPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceValue == null) {
        break missingId;
      }

      id = R.id.tvaPriceContainer;
      LinearLayout tvaPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvaPriceContainer == null) {
        break missingId;
      }

      id = R.id.tvaValue;
      TextView tvaValue = ViewBindings.findChildViewById(rootView, id);
      if (tvaValue == null) {
        break missingId;
      }

      // Reached only when all the lookups above returned a view. The root is cast again for the
      // private root field, so rootView and recapContainer end up holding the same object.
      return new PriceRecapCustomViewBinding((ConstraintLayout) rootView, blockData,
          creditNoteAmountContainer, creditNoteAmountValue, dataContainer,
          giftCardAmountContainer, giftCardAmountValue, headerContainer,
          prezentUnlimitedContainer, prezentUnlimitedValue, priceAdjustmentsContainer, priceTop,
          recapContainer, shimmer, shippingContainer, shippingLabel, shippingValue, showHideArrow,
          subPrice, subPriceContainer, subPriceValue, topTotalPrice, totalContainer,
          totalDiscountContainer, totalDiscountValue, totalPrice, totalPriceContainer,
          totalPriceValue, tvaPriceContainer, tvaValue);
    }
    // Converts the numeric id saved at the failing lookup into its full resource name. That way
    // the exception text identifies the missing layout entry rather than showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
