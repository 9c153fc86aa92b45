/*
 * Binds the loyalty-connection layout, whose LinearLayout root is also exposed as
 * llConnectionLoyalty, together with a button and a text view found by ID. Both inflate overloads
 * build the tree and pass it to bind. bind returns a binding only when both children exist, and
 * otherwise throws naming the missing ID.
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

import com.google.android.material.button.MaterialButton;

import fr.valnodor.aoc2.R;

public final class MyoffersConnectionLoyaltyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnConnectionLoyalty;

  @NonNull
  public final LinearLayout llConnectionLoyalty;

  @NonNull
  public final TextView tvConnectionLoyalty;

  /**
   * The constructor is private so that instances exist only after bind has checked that both
   * children are present.
   */
  private MyoffersConnectionLoyaltyBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnConnectionLoyalty, @NonNull LinearLayout llConnectionLoyalty,
      @NonNull TextView tvConnectionLoyalty) {
    this.rootView = rootView;
    this.btnConnectionLoyalty = btnConnectionLoyalty;
    this.llConnectionLoyalty = llConnectionLoyalty;
    this.tvConnectionLoyalty = tvConnectionLoyalty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyoffersConnectionLoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied, since the inflater has
    // nothing to build layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyoffersConnectionLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation runs without attaching so that the layout root is what gets bound; attaching, if
    // asked for, follows.
    View root = inflater.inflate(R.layout.myoffers_connection_loyalty, parent, false);
    // A true attachToParent needs a non-null parent here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyoffersConnectionLoyaltyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before the lookup so that a break leaves it naming the missing view.
      id = R.id.btn_connection_loyalty;
      MaterialButton btnConnectionLoyalty = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectionLoyalty == null) {
        break missingId;
      }

      // The root is cast between the two lookups; a wrong root type throws ClassCastException
      // here, and because a cast never breaks, id's earlier value is never reported for it.
      LinearLayout llConnectionLoyalty = (LinearLayout) rootView;

      id = R.id.tv_connection_loyalty;
      TextView tvConnectionLoyalty = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionLoyalty == null) {
        break missingId;
      }

      return new MyoffersConnectionLoyaltyBinding((LinearLayout) rootView, btnConnectionLoyalty,
          llConnectionLoyalty, tvConnectionLoyalty);
    }
    // This line is reached only after a break; it turns the recorded ID into its resource name for
    // the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
