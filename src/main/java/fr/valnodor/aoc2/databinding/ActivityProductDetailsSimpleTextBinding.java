/*
 * Holds typed references to the views of the simple-text product details layout. inflate inflates
 * the layout without attaching it, adds it to the parent only on request, and then calls bind.
 * bind looks up the included toolbar and the text view by id under the root and wraps the toolbar
 * in its own binding. When either lookup fails, bind throws a NullPointerException that names the
 * resource id it could not find.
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

public final class ActivityProductDetailsSimpleTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final MainWhiteToolbarBinding customWhiteToolbar;

  @NonNull
  public final TextView tvContentText;

  private ActivityProductDetailsSimpleTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull MainWhiteToolbarBinding customWhiteToolbar,
      @NonNull TextView tvContentText) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.customWhiteToolbar = customWhiteToolbar;
    this.tvContentText = tvContentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductDetailsSimpleTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDetailsSimpleTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards. When attachToParent is true
    // the parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_product_details_simple_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductDetailsSimpleTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the id it was
    // looking for. The code after the block turns that id into a resource name for the error
    // message.
    missingId: {
      // The root itself serves as clMain. A root that is not a ConstraintLayout fails here with a
      // ClassCastException.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.custom_white_toolbar;
      View customWhiteToolbar = ViewBindings.findChildViewById(rootView, id);
      if (customWhiteToolbar == null) {
        break missingId;
      }
      // The toolbar is an included layout, so its root view is wrapped in MainWhiteToolbarBinding
      // and not exposed as a plain view.
      MainWhiteToolbarBinding binding_customWhiteToolbar = MainWhiteToolbarBinding.bind(customWhiteToolbar);

      id = R.id.tv_content_text;
      TextView tvContentText = ViewBindings.findChildViewById(rootView, id);
      if (tvContentText == null) {
        break missingId;
      }

      return new ActivityProductDetailsSimpleTextBinding((ConstraintLayout) rootView, clMain,
          binding_customWhiteToolbar, tvContentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
