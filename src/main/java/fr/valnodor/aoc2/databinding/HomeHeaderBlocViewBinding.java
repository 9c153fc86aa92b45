/*
 * Wraps the home header, a MotionLayout root holding a back button in its container, a welcome
 * message and a search bar, as typed final fields. inflate builds the tree from
 * R.layout.home_header_bloc_view and passes its root to bind. bind mixes id lookups with a cast of
 * the root, and builds the binding only when all five lookups succeed. Otherwise it throws with
 * the name of the first missing id.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.searchbar.SearchBarView;
import fr.valnodor.aoc2.ui.custom.welcomemessage.WelcomeMessage;

public final class HomeHeaderBlocViewBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout backButtonContainer;

  /**
   * The same MotionLayout object as the private root; it is exposed under this name and also
   * through getRoot.
   */
  @NonNull
  public final MotionLayout homeMotionLayout;

  @NonNull
  public final LinearLayout homeSearchBarContainer;

  @NonNull
  public final WelcomeMessage homeWelcomeMessage;

  @NonNull
  public final SearchBarView svSearchBar;

  private HomeHeaderBlocViewBinding(@NonNull MotionLayout rootView, @NonNull ImageView backButton,
      @NonNull LinearLayout backButtonContainer, @NonNull MotionLayout homeMotionLayout,
      @NonNull LinearLayout homeSearchBarContainer, @NonNull WelcomeMessage homeWelcomeMessage,
      @NonNull SearchBarView svSearchBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backButtonContainer = backButtonContainer;
    this.homeMotionLayout = homeMotionLayout;
    this.homeSearchBarContainer = homeSearchBarContainer;
    this.homeWelcomeMessage = homeWelcomeMessage;
    this.svSearchBar = svSearchBar;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHeaderBlocViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so the returned view is the MotionLayout root rather than parent, then
   * adds it to parent by hand. A null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static HomeHeaderBlocViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_header_bloc_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHeaderBlocViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is back_button, back_button_container, home_search_bar_container,
    // home_welcomeMessage, sv_search_bar. id is rewritten before each search, so after a break it
    // names the first of these that is absent.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.back_button_container;
      LinearLayout backButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (backButtonContainer == null) {
        break missingId;
      }

      // Taken by casting the root, not by an id lookup. Because it sits after the first two
      // lookups, a missing back button or container is reported before a non-MotionLayout root
      // causes a ClassCastException here.
      MotionLayout homeMotionLayout = (MotionLayout) rootView;

      id = R.id.home_search_bar_container;
      LinearLayout homeSearchBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchBarContainer == null) {
        break missingId;
      }

      id = R.id.home_welcomeMessage;
      // WelcomeMessage and SearchBarView are app views; the unchecked generic cast throws
      // ClassCastException if the view with this id has another type.
      WelcomeMessage homeWelcomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (homeWelcomeMessage == null) {
        break missingId;
      }

      id = R.id.sv_search_bar;
      SearchBarView svSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (svSearchBar == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so rootView and homeMotionLayout end up holding
      // the same instance.
      return new HomeHeaderBlocViewBinding((MotionLayout) rootView, backButton,
          backButtonContainer, homeMotionLayout, homeSearchBarContainer, homeWelcomeMessage,
          svSearchBar);
    }
    // Builds the error from the id left by the failed step, for example a message ending in
    // id/sv_search_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
