/*
 * Binds the item_home_card layout under a ConstraintLayout root: four text views, an image view, a
 * NegativePaddingTextView, a ProductTileView and two nested layout bindings. inflate creates the
 * view tree and passes its root to bind. bind finds each child by id in a fixed order and wraps
 * the two nested layout views in their own binding classes. It builds the holder only after every
 * lookup succeeds, so all nine public fields are non-null.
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
import fr.valnodor.aoc2.ui.custom.negativetoppaddingtextview.NegativePaddingTextView;
import fr.valnodor.aoc2.ui.custom.tiles.ProductTileView;

public final class ItemHomeCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView callToActionTextView;

  @NonNull
  public final TextView cardDescription;

  @NonNull
  public final ImageView cardImageView;

  @NonNull
  public final NegativePaddingTextView cardSubtitleTextView;

  @NonNull
  public final TextView cardTitleDescription;

  @NonNull
  public final TextView cardTitleTextView;

  /**
   * Holds the CountDownLayoutBinding built from the view with id countDownLayout, not the view
   * itself.
   */
  @NonNull
  public final CountDownLayoutBinding countDownLayout;

  /**
   * Holds the LockedLayoutBinding built from the view with id lockedLayout, in the same way as
   * countDownLayout.
   */
  @NonNull
  public final LockedLayoutBinding lockedLayout;

  @NonNull
  public final ProductTileView productTileView;

  private ItemHomeCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView callToActionTextView, @NonNull TextView cardDescription,
      @NonNull ImageView cardImageView, @NonNull NegativePaddingTextView cardSubtitleTextView,
      @NonNull TextView cardTitleDescription, @NonNull TextView cardTitleTextView,
      @NonNull CountDownLayoutBinding countDownLayout, @NonNull LockedLayoutBinding lockedLayout,
      @NonNull ProductTileView productTileView) {
    this.rootView = rootView;
    this.callToActionTextView = callToActionTextView;
    this.cardDescription = cardDescription;
    this.cardImageView = cardImageView;
    this.cardSubtitleTextView = cardSubtitleTextView;
    this.cardTitleDescription = cardTitleDescription;
    this.cardTitleTextView = cardTitleTextView;
    this.countDownLayout = countDownLayout;
    this.lockedLayout = lockedLayout;
    this.productTileView = productTileView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, gives the root its layout params; attaching is left to the addView call
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_home_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Checks run in field order, and the first absent id stops the search. With several views
    // missing, only the earliest appears in the message, for example callToActionTextView rather
    // than cardDescription.
    missingId: {
      id = R.id.callToActionTextView;
      TextView callToActionTextView = ViewBindings.findChildViewById(rootView, id);
      if (callToActionTextView == null) {
        break missingId;
      }

      id = R.id.cardDescription;
      TextView cardDescription = ViewBindings.findChildViewById(rootView, id);
      if (cardDescription == null) {
        break missingId;
      }

      id = R.id.cardImageView;
      ImageView cardImageView = ViewBindings.findChildViewById(rootView, id);
      if (cardImageView == null) {
        break missingId;
      }

      id = R.id.cardSubtitleTextView;
      NegativePaddingTextView cardSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.cardTitleDescription;
      TextView cardTitleDescription = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleDescription == null) {
        break missingId;
      }

      id = R.id.cardTitleTextView;
      TextView cardTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleTextView == null) {
        break missingId;
      }

      id = R.id.countDownLayout;
      // The nested layout is looked up as a plain View. The null check comes before
      // CountDownLayoutBinding.bind, so that bind is never handed null.
      View countDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countDownLayout == null) {
        break missingId;
      }
      CountDownLayoutBinding binding_countDownLayout = CountDownLayoutBinding.bind(countDownLayout);

      id = R.id.lockedLayout;
      // Same pattern as countDownLayout: a missing lockedLayout stops the search before
      // productTileView is checked.
      View lockedLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockedLayout == null) {
        break missingId;
      }
      LockedLayoutBinding binding_lockedLayout = LockedLayoutBinding.bind(lockedLayout);

      id = R.id.productTileView;
      // findChildViewById is generic and returns the type of the target variable. A view with this
      // id that is not a ProductTileView would therefore fail with ClassCastException rather than
      // the message below.
      ProductTileView productTileView = ViewBindings.findChildViewById(rootView, id);
      if (productTileView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the two nested bindings are passed in place
      // of their raw views.
      return new ItemHomeCardBinding((ConstraintLayout) rootView, callToActionTextView,
          cardDescription, cardImageView, cardSubtitleTextView, cardTitleDescription,
          cardTitleTextView, binding_countDownLayout, binding_lockedLayout, productTileView);
    }
    // id still holds the value assigned just before the failing check, so the name matches the
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
