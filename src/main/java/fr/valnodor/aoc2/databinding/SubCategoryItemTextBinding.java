/*
 * Binds the sub_category_item_text layout: a ConstraintLayout root with one TextView. Each inflate
 * overload inflates the layout unattached, adds it to parent if asked, and calls bind. bind casts
 * the root, looks up the text child, and builds a holder in which clSubCategoryItemText and
 * getRoot refer to the same view.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class SubCategoryItemTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, exposed publicly.
   */
  @NonNull
  public final ConstraintLayout clSubCategoryItemText;

  @NonNull
  public final TextView tvText;

  private SubCategoryItemTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSubCategoryItemText, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.clSubCategoryItemText = clSubCategoryItemText;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubCategoryItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubCategoryItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for its layout parameters but not attached, so the
    // returned view is the ConstraintLayout. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sub_category_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubCategoryItemTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast happens before the lookup, so a root of another type throws ClassCastException
      // even if tv_text exists.
      ConstraintLayout clSubCategoryItemText = (ConstraintLayout) rootView;

      id = R.id.tv_text;
      // The lookup searches beneath rootView. A null result breaks out with id equal to
      // R.id.tv_text.
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new SubCategoryItemTextBinding((ConstraintLayout) rootView, clSubCategoryItemText,
          tvText);
    }
    // The message ends with the full resource name of tv_text, so the exception points straight at
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
