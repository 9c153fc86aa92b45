/*
 * View binding for the credit cards layout. inflate creates the root view and hands it to bind.
 * bind looks up the fragment container, the included toolbar and the shimmer loading view by id,
 * then builds an instance from them. If any view is missing, bind throws a NullPointerException
 * naming that view's resource.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.creditcards.CreditCardListShimmerView;

public final class ActivityCreditCardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final MainWhiteToolbarBinding inCustomBlackTb;

  @NonNull
  public final CreditCardListShimmerView loadingView;

  /**
   * Private; bind is the only place instances are built, after every lookup has succeeded.
   */
  private ActivityCreditCardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView container, @NonNull MainWhiteToolbarBinding inCustomBlackTb,
      @NonNull CreditCardListShimmerView loadingView) {
    this.rootView = rootView;
    this.container = container;
    this.inCustomBlackTb = inCustomBlackTb;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreditCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreditCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, then adds the root by hand when asked. attachToParent
    // true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_credit_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreditCardsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the view that was
    // missing.
    missingId: {
      id = R.id.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.in_custom_black_tb;
      View inCustomBlackTb = ViewBindings.findChildViewById(rootView, id);
      if (inCustomBlackTb == null) {
        break missingId;
      }
      // The include is found as a plain view and wrapped in the toolbar binding, which checks its
      // own children.
      MainWhiteToolbarBinding binding_inCustomBlackTb = MainWhiteToolbarBinding.bind(inCustomBlackTb);

      id = R.id.loading_view;
      CreditCardListShimmerView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout with a different root type fails here with
      // ClassCastException.
      return new ActivityCreditCardsBinding((ConstraintLayout) rootView, container,
          binding_inCustomBlackTb, loadingView);
    }
    // Converts the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
