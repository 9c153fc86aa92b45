/*
 * Collects the eleven public view fields of the force_update_layout screen into one typed object
 * whose root is a ConstraintLayout. These are two MaterialButtons, a ScrollView, two ImageViews,
 * two text views, a divider, a button row, a ForceUpdateFeatureView and the root itself. Callers
 * get an instance from inflate, which inflates detached, optionally adds the view to a parent and
 * then calls bind. They can also call bind on an existing view. bind resolves ten children by id
 * in field order and takes the root itself as clForceUpdateRoot. It throws NullPointerException
 * with the resource name of the first child not found.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.forceUpdateView.ForceUpdateFeatureView;

public final class ForceUpdateLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDownload;

  @NonNull
  public final MaterialButton btnLater;

  /**
   * This field is the same object as rootView. bind takes it from the root, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout clForceUpdateRoot;

  /**
   * Declared as a plain View, so only View methods are available without a further cast.
   */
  @NonNull
  public final View divider;

  /**
   * Typed as ForceUpdateFeatureView. The view under R.id.featureTextView in this layout must be of
   * that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ForceUpdateFeatureView featureTextView;

  @NonNull
  public final ScrollView forceUpdateScrollView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBtns;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ImageView viewAnimation;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private ForceUpdateLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDownload, @NonNull MaterialButton btnLater,
      @NonNull ConstraintLayout clForceUpdateRoot, @NonNull View divider,
      @NonNull ForceUpdateFeatureView featureTextView, @NonNull ScrollView forceUpdateScrollView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llBtns,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvTitle,
      @NonNull ImageView viewAnimation) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnLater = btnLater;
    this.clForceUpdateRoot = clForceUpdateRoot;
    this.divider = divider;
    this.featureTextView = featureTextView;
    this.forceUpdateScrollView = forceUpdateScrollView;
    this.ivClose = ivClose;
    this.llBtns = llBtns;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.viewAnimation = viewAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForceUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForceUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root instead of the parent. The view is attached by
    // addView only when attachToParent is true, and a non-null parent is then required.
    View root = inflater.inflate(R.layout.force_update_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForceUpdateLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.btn_download;
      MaterialButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_later;
      MaterialButton btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      // The root is taken as clForceUpdateRoot between the btn_later and divider lookups. This
      // cast runs before the remaining eight lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException even if later children are missing.
      ConstraintLayout clForceUpdateRoot = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The same id name is used in force_update_feature_text_layout for an AppCompatTextView.
      // Here it must resolve to a ForceUpdateFeatureView.
      id = R.id.featureTextView;
      ForceUpdateFeatureView featureTextView = ViewBindings.findChildViewById(rootView, id);
      if (featureTextView == null) {
        break missingId;
      }

      id = R.id.forceUpdateScrollView;
      ScrollView forceUpdateScrollView = ViewBindings.findChildViewById(rootView, id);
      if (forceUpdateScrollView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_btns;
      LinearLayout llBtns = ViewBindings.findChildViewById(rootView, id);
      if (llBtns == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_animation;
      ImageView viewAnimation = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimation == null) {
        break missingId;
      }

      // Every argument is non-null here, because each lookup above breaks out on null.
      return new ForceUpdateLayoutBinding((ConstraintLayout) rootView, btnDownload, btnLater,
          clForceUpdateRoot, divider, featureTextView, forceUpdateScrollView, ivClose, llBtns,
          tvDescription, tvTitle, viewAnimation);
    }
    // For example, if btn_download, btn_later and divider are found but featureTextView is not, id
    // still holds R.id.featureTextView. The message then ends with that resource name, and the
    // later ids are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
