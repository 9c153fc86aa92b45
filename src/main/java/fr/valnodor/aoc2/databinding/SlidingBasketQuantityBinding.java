/*
 * Binds a quantity picker whose root is the app's CustomSlidingView and whose one required child
 * is a RecyclerView. inflate creates the view tree and passes its root to bind. bind finds the
 * list by id and builds the binding, or throws naming the missing id.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.slidingview.CustomSlidingView;

public final class SlidingBasketQuantityBinding implements ViewBinding {
  @NonNull
  private final CustomSlidingView rootView;

  @NonNull
  public final RecyclerView rvQuantityListSlidingView;

  private SlidingBasketQuantityBinding(@NonNull CustomSlidingView rootView,
      @NonNull RecyclerView rvQuantityListSlidingView) {
    this.rootView = rootView;
    this.rvQuantityListSlidingView = rvQuantityListSlidingView;
  }

  @Override
  @NonNull
  public CustomSlidingView getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingBasketQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidingBasketQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; a true attachToParent requires a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.sliding_basket_quantity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingBasketQuantityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single lookup, a break can only happen with id set to
    // R.id.rv_quantity_list_sliding_view.
    missingId: {
      id = R.id.rv_quantity_list_sliding_view;
      RecyclerView rvQuantityListSlidingView = ViewBindings.findChildViewById(rootView, id);
      if (rvQuantityListSlidingView == null) {
        break missingId;
      }

      // The root must be a CustomSlidingView; any other view type makes this cast throw
      // ClassCastException.
      return new SlidingBasketQuantityBinding((CustomSlidingView) rootView, rvQuantityListSlidingView);
    }
    // The message carries the full resource name of the missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
