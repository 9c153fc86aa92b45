/*
 * Binds the sub_category_item_section layout: a ConstraintLayout root with an action icon and a
 * section name text. The inflate overloads inflate the layout unattached, optionally add it to
 * parent, and delegate to bind. bind casts the root, then looks up the two children in order, and
 * throws NullPointerException naming the first one it cannot find. The root is exposed twice,
 * through getRoot and through clSubCategorySection.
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

public final class SubCategoryItemSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same view as rootView; it is public, unlike rootView.
   */
  @NonNull
  public final ConstraintLayout clSubCategorySection;

  @NonNull
  public final ImageView ivSectionActionIcon;

  @NonNull
  public final TextView tvSectionName;

  private SubCategoryItemSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSubCategorySection, @NonNull ImageView ivSectionActionIcon,
      @NonNull TextView tvSectionName) {
    this.rootView = rootView;
    this.clSubCategorySection = clSubCategorySection;
    this.ivSectionActionIcon = ivSectionActionIcon;
    this.tvSectionName = tvSectionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubCategoryItemSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubCategoryItemSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps root as the inflated ConstraintLayout. When
    // attachToParent is true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.sub_category_item_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubCategoryItemSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root cast comes first, so a wrong root type throws ClassCastException before either
      // child is checked.
      ConstraintLayout clSubCategorySection = (ConstraintLayout) rootView;

      // The icon is checked before the name text. If both are absent, the exception names
      // iv_section_action_icon.
      id = R.id.iv_section_action_icon;
      ImageView ivSectionActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSectionActionIcon == null) {
        break missingId;
      }

      id = R.id.tv_section_name;
      TextView tvSectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionName == null) {
        break missingId;
      }

      return new SubCategoryItemSectionBinding((ConstraintLayout) rootView, clSubCategorySection,
          ivSectionActionIcon, tvSectionName);
    }
    // id still holds the ID whose lookup returned null, and its full resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
