/*
 * Wraps a single menu row, a LinearLayoutCompat whose one required child is an AppCompatButton.
 * inflate builds it from R.layout.home_menu_item and passes the root to bind. bind finds the
 * button or throws naming its id, then casts the root and builds the binding.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class HomeMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton homeMenuButton;

  private HomeMenuItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton homeMenuButton) {
    this.rootView = rootView;
    this.homeMenuButton = homeMenuButton;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so the returned view is the row's own root, then attaches it to parent by
   * hand. Parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static HomeMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMenuItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The only lookup, so a missing home_menu_button is the one case that reaches the error
      // below. A view with this id that is not an AppCompatButton throws ClassCastException
      // instead.
      id = R.id.home_menu_button;
      AppCompatButton homeMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (homeMenuButton == null) {
        break missingId;
      }

      // The root cast runs after the button is found, so a root of another type fails here with
      // ClassCastException.
      return new HomeMenuItemBinding((LinearLayoutCompat) rootView, homeMenuButton);
    }
    // Resolves the stored id to its package:type/entry name, ending in id/home_menu_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
