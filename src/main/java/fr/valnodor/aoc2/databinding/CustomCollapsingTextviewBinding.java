/*
 * Binds the custom_collapsing_textview layout, whose root ConstraintLayout is exposed twice: as
 * getRoot() and as clMainParent. bind takes the root as it is, then finds by id, in order, the
 * text container, the expand/collapse label, the text area and the overlay view. It throws a
 * NullPointerException naming the first one that is missing. The inflate overloads only produce
 * the root view and hand it to bind.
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

public final class CustomCollapsingTextviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMainParent;

  @NonNull
  public final ConstraintLayout clTextAreaContainer;

  @NonNull
  public final TextView tvCollapseExpendText;

  @NonNull
  public final TextView tvTextArea;

  @NonNull
  public final View vBlurryVale;

  private CustomCollapsingTextviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMainParent, @NonNull ConstraintLayout clTextAreaContainer,
      @NonNull TextView tvCollapseExpendText, @NonNull TextView tvTextArea,
      @NonNull View vBlurryVale) {
    this.rootView = rootView;
    this.clMainParent = clMainParent;
    this.clTextAreaContainer = clTextAreaContainer;
    this.tvCollapseExpendText = tvCollapseExpendText;
    this.tvTextArea = tvTextArea;
    this.vBlurryVale = vBlurryVale;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCollapsingTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCollapsingTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating keeps root on the layout itself for bind; with
    // attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.custom_collapsing_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCollapsingTextviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root itself fills the clMainParent role, so it needs no lookup and can never be
      // reported missing. A root of another type fails this cast with ClassCastException before
      // any id is checked.
      ConstraintLayout clMainParent = (ConstraintLayout) rootView;

      // From here each lookup sets id before searching, so the exception names the first view in
      // this sequence that is absent.
      id = R.id.cl_text_area_container;
      ConstraintLayout clTextAreaContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTextAreaContainer == null) {
        break missingId;
      }

      id = R.id.tv_collapse_expend_text;
      TextView tvCollapseExpendText = ViewBindings.findChildViewById(rootView, id);
      if (tvCollapseExpendText == null) {
        break missingId;
      }

      id = R.id.tv_text_area;
      TextView tvTextArea = ViewBindings.findChildViewById(rootView, id);
      if (tvTextArea == null) {
        break missingId;
      }

      id = R.id.v_blurry_vale;
      // Typed as plain View, so a view of any class carrying this id is accepted.
      View vBlurryVale = ViewBindings.findChildViewById(rootView, id);
      if (vBlurryVale == null) {
        break missingId;
      }

      return new CustomCollapsingTextviewBinding((ConstraintLayout) rootView, clMainParent,
          clTextAreaContainer, tvCollapseExpendText, tvTextArea, vBlurryVale);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
