/*
 * Binds the text-and-rating layout: a LinearLayout root holding a SimpleRatingBar and a title text
 * view. inflate builds the tree, and bind resolves the two children in order. It builds the
 * binding when both exist and otherwise throws with the first missing id. Callers then set the
 * rating and title through srbRatingStarsView and tvTitle.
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

import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import fr.valnodor.aoc2.R;

public final class CustomTextRatingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleRatingBar srbRatingStarsView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, after both children were found non-null.
   */
  private CustomTextRatingViewBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleRatingBar srbRatingStarsView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.srbRatingStarsView = srbRatingStarsView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTextRatingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTextRatingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; the inflater never attaches, and the root is
    // added below when asked.
    View root = inflater.inflate(R.layout.custom_text_rating_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTextRatingViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported
    int id;
    missingId: {
      // The rating bar is checked first, so if both children are absent the error names the rating
      // bar's id.
      id = R.id.srb_rating_stars_view;
      SimpleRatingBar srbRatingStarsView = ViewBindings.findChildViewById(rootView, id);
      if (srbRatingStarsView == null) {
        break missingId;
      }

      // The same id name appears in the arrow layout; the lookup searches only under this root, so
      // sharing the id does not pick up views from elsewhere.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException on this cast.
      return new CustomTextRatingViewBinding((LinearLayout) rootView, srbRatingStarsView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
