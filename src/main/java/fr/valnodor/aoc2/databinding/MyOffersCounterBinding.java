/*
 * Binds the offer-counter layout, whose ConstraintLayout root doubles as the clSelectMyOffers
 * field. The inflate overloads build the tree and pass it to bind. bind casts the root, then looks
 * up six child views by ID. It returns a complete binding when all are found, or throws a
 * NullPointerException naming the first ID that was absent.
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

public final class MyOffersCounterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSelectMyOffers;

  @NonNull
  public final ImageView ivGreenCircle;

  @NonNull
  public final ImageView ivSelectArrowIcon;

  @NonNull
  public final View offerCounterSeparator;

  @NonNull
  public final TextView tvDeGiftBadge;

  @NonNull
  public final TextView tvGiftBadge;

  @NonNull
  public final TextView tvGiftMessage;

  /**
   * The constructor is private so that instances come only from bind, after every view has been
   * checked for null.
   */
  private MyOffersCounterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSelectMyOffers, @NonNull ImageView ivGreenCircle,
      @NonNull ImageView ivSelectArrowIcon, @NonNull View offerCounterSeparator,
      @NonNull TextView tvDeGiftBadge, @NonNull TextView tvGiftBadge,
      @NonNull TextView tvGiftMessage) {
    this.rootView = rootView;
    this.clSelectMyOffers = clSelectMyOffers;
    this.ivGreenCircle = ivGreenCircle;
    this.ivSelectArrowIcon = ivSelectArrowIcon;
    this.offerCounterSeparator = offerCounterSeparator;
    this.tvDeGiftBadge = tvDeGiftBadge;
    this.tvGiftBadge = tvGiftBadge;
    this.tvGiftMessage = tvGiftMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyOffersCounterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout parameters for the root, so its layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyOffersCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation runs without attaching, so the returned view is the layout root that bind expects;
    // any attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.my_offers_counter, parent, false);
    // Attaching with a null parent would fail at addView, so a caller passing true must also pass
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyOffersCounterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this block to the throw; success returns from inside the
    // block.
    missingId: {
      // The root is not looked up by ID but cast directly, so a non-ConstraintLayout root fails
      // here with ClassCastException.
      ConstraintLayout clSelectMyOffers = (ConstraintLayout) rootView;

      // id is updated before each lookup so that after a break it names the missing view; e.g. a
      // missing iv_select_arrow_icon leaves id equal to R.id.iv_select_arrow_icon.
      id = R.id.iv_green_circle;
      ImageView ivGreenCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivGreenCircle == null) {
        break missingId;
      }

      id = R.id.iv_select_arrow_icon;
      ImageView ivSelectArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectArrowIcon == null) {
        break missingId;
      }

      id = R.id.offer_counter_separator;
      View offerCounterSeparator = ViewBindings.findChildViewById(rootView, id);
      if (offerCounterSeparator == null) {
        break missingId;
      }

      id = R.id.tv_de_gift_badge;
      TextView tvDeGiftBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvDeGiftBadge == null) {
        break missingId;
      }

      id = R.id.tv_gift_badge;
      TextView tvGiftBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftBadge == null) {
        break missingId;
      }

      id = R.id.tv_gift_message;
      TextView tvGiftMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftMessage == null) {
        break missingId;
      }

      return new MyOffersCounterBinding((ConstraintLayout) rootView, clSelectMyOffers,
          ivGreenCircle, ivSelectArrowIcon, offerCounterSeparator, tvDeGiftBadge, tvGiftBadge,
          tvGiftMessage);
    }
    // This line is reached only after a break, and converts the failing int ID to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
