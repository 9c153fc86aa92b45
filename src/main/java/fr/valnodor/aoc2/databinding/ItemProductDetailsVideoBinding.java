/*
 * Binds the item_product_details_video layout. The ConstraintLayout root doubles as
 * clMainContainer, and one YouTubePlayerView from the android-youtube-player library is found
 * under it by the id player. inflate passes the new tree to bind, which returns a filled holder or
 * throws, naming the id if the player is missing.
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

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import fr.valnodor.aoc2.R;

public final class ItemProductDetailsVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMainContainer;

  /**
   * The view found under the id player is assigned to this type, so the layout must declare a
   * YouTubePlayerView or subclass there.
   */
  @NonNull
  public final YouTubePlayerView player;

  private ItemProductDetailsVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMainContainer, @NonNull YouTubePlayerView player) {
    this.rootView = rootView;
    this.clMainContainer = clMainContainer;
    this.player = player;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailsVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the inflated top view. When attachToParent is true,
    // the view is added to parent below, which then must be non-null.
    View root = inflater.inflate(R.layout.item_product_details_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailsVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block exits only through the return or a break, and a break leads to the throw
    // with id set to R.id.player.
    missingId: {
      // The root is reused as the container. A top view that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout clMainContainer = (ConstraintLayout) rootView;

      id = R.id.player;
      YouTubePlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      return new ItemProductDetailsVideoBinding((ConstraintLayout) rootView, clMainContainer,
          player);
    }
    // Resolves the player id to its full resource name, ending in id/player, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
