/*
 * Binds a search-result row laid out in a ConstraintLayout, with a search icon and a text view.
 * inflate builds the view tree and passes its root to bind. bind looks up each child by id in a
 * fixed order, and throws with the resource name of the first id it cannot find. The root itself
 * is also exposed as relevantResearchContainer.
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

public final class SimpleTextResearchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icSearch;

  /**
   * Refers to the same object as rootView, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout relevantResearchContainer;

  @NonNull
  public final TextView relevantResearchTextTv;

  private SimpleTextResearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icSearch, @NonNull ConstraintLayout relevantResearchContainer,
      @NonNull TextView relevantResearchTextTv) {
    this.rootView = rootView;
    this.icSearch = icSearch;
    this.relevantResearchContainer = relevantResearchContainer;
    this.relevantResearchTextTv = relevantResearchTextTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleTextResearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleTextResearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; a true attachToParent then needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.simple_text_research_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleTextResearchItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each search, so after a break it still holds the id that was not found. For
    // example, if ic_search is present and relevant_research_text_tv is absent, id is
    // R.id.relevant_research_text_tv when the block is left.
    missingId: {
      id = R.id.ic_search;
      ImageView icSearch = ViewBindings.findChildViewById(rootView, id);
      if (icSearch == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it cannot be missing and needs no id check.
      ConstraintLayout relevantResearchContainer = (ConstraintLayout) rootView;

      id = R.id.relevant_research_text_tv;
      TextView relevantResearchTextTv = ViewBindings.findChildViewById(rootView, id);
      if (relevantResearchTextTv == null) {
        break missingId;
      }

      return new SimpleTextResearchItemBinding((ConstraintLayout) rootView, icSearch,
          relevantResearchContainer, relevantResearchTextTv);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
