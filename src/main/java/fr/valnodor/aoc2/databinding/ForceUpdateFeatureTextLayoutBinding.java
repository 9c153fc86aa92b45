/*
 * Gives typed access to the check ImageView and the AppCompatTextView of
 * force_update_feature_text_layout, whose root is a LinearLayout. Both inflate overloads inflate
 * the layout detached and hand the view to bind. bind finds featureCheck, then featureTextView,
 * and throws NullPointerException naming the first one absent.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class ForceUpdateFeatureTextLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView featureCheck;

  /**
   * Here the id featureTextView is read as an AppCompatTextView. ForceUpdateLayoutBinding reads
   * the same id as a ForceUpdateFeatureView. Each lookup only searches under its own root, so the
   * two do not clash.
   */
  @NonNull
  public final AppCompatTextView featureTextView;

  private ForceUpdateFeatureTextLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView featureCheck, @NonNull AppCompatTextView featureTextView) {
    this.rootView = rootView;
    this.featureCheck = featureCheck;
    this.featureTextView = featureTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForceUpdateFeatureTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForceUpdateFeatureTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root. When attachToParent is
    // true, it is added with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.force_update_feature_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForceUpdateFeatureTextLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.featureCheck;
      ImageView featureCheck = ViewBindings.findChildViewById(rootView, id);
      if (featureCheck == null) {
        break missingId;
      }

      id = R.id.featureTextView;
      AppCompatTextView featureTextView = ViewBindings.findChildViewById(rootView, id);
      if (featureTextView == null) {
        break missingId;
      }

      // Both children have been found by this point. The cast then requires the root to be a
      // LinearLayout, or ClassCastException is thrown.
      return new ForceUpdateFeatureTextLayoutBinding((LinearLayout) rootView, featureCheck,
          featureTextView);
    }
    // id names featureCheck if that lookup broke out, otherwise featureTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
