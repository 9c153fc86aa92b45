/*
 * Binds the search suggestion layout: a MotionLayout root holding one RecyclerView for the
 * suggestion list. Both inflate overloads inflate the layout and call bind. Bind casts the root,
 * looks up the list and throws with the list's resource name when it is missing. The root is
 * exposed both through getRoot and as motionLayoutSuggestion.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class HomeSearchSuggestionBlocViewBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final MotionLayout motionLayoutSuggestion;

  @NonNull
  public final RecyclerView rvSuggestionSearchList;

  private HomeSearchSuggestionBlocViewBinding(@NonNull MotionLayout rootView,
      @NonNull MotionLayout motionLayoutSuggestion,
      @NonNull RecyclerView rvSuggestionSearchList) {
    this.rootView = rootView;
    this.motionLayoutSuggestion = motionLayoutSuggestion;
    this.rvSuggestionSearchList = rvSuggestionSearchList;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSearchSuggestionBlocViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSearchSuggestionBlocViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout params while attaching stays under
    // attachToParent; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.home_search_suggestion_bloc_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSearchSuggestionBlocViewBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root of the wrong type fails with ClassCastException
    // before any missing-view check.
    MotionLayout motionLayoutSuggestion = (MotionLayout) rootView;

    // A missing required view breaks out to report its id.
    int id;
    missingId: {
      id = R.id.rv_suggestion_search_list;
      RecyclerView rvSuggestionSearchList = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestionSearchList == null) {
        break missingId;
      }

      return new HomeSearchSuggestionBlocViewBinding((MotionLayout) rootView,
          motionLayoutSuggestion, rvSuggestionSearchList);
    }
    // Reached only after the break, with id still set to rv_suggestion_search_list, the one lookup
    // in this bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
