/*
 * Binds the custom_service_thumbnail_view layout, which holds a MaterialButton, a SquareImageView
 * and a TextView under a ConstraintLayout root. inflate always creates the tree detached, adds it
 * to a parent if asked, and then calls bind. bind resolves the three children by id in order. It
 * returns a holder only when all three exist, and otherwise throws naming the first id that is
 * absent.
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

import com.google.android.material.button.MaterialButton;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.squareimage.SquareImageView;

public final class CustomServiceThumbnailViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btServiceThumbnailAppointment;

  /**
   * Despite the tv prefix, this holds a SquareImageView, as found under the
   * tv_service_thumbnail_image id.
   */
  @NonNull
  public final SquareImageView tvServiceThumbnailImage;

  @NonNull
  public final TextView tvServiceThumbnailName;

  private CustomServiceThumbnailViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btServiceThumbnailAppointment,
      @NonNull SquareImageView tvServiceThumbnailImage,
      @NonNull TextView tvServiceThumbnailName) {
    this.rootView = rootView;
    this.btServiceThumbnailAppointment = btServiceThumbnailAppointment;
    this.tvServiceThumbnailImage = tvServiceThumbnailImage;
    this.tvServiceThumbnailName = tvServiceThumbnailName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomServiceThumbnailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomServiceThumbnailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the new root rather than parent, so bind receives the
    // ConstraintLayout it casts.
    View root = inflater.inflate(R.layout.custom_service_thumbnail_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomServiceThumbnailViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in this order, so if several views are missing the message names the earliest
      // one, bt_service_thumbnail_appointment before the other two.
      id = R.id.bt_service_thumbnail_appointment;
      MaterialButton btServiceThumbnailAppointment = ViewBindings.findChildViewById(rootView, id);
      if (btServiceThumbnailAppointment == null) {
        break missingId;
      }

      id = R.id.tv_service_thumbnail_image;
      SquareImageView tvServiceThumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceThumbnailImage == null) {
        break missingId;
      }

      id = R.id.tv_service_thumbnail_name;
      TextView tvServiceThumbnailName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceThumbnailName == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout root is not a ConstraintLayout.
      return new CustomServiceThumbnailViewBinding((ConstraintLayout) rootView,
          btServiceThumbnailAppointment, tvServiceThumbnailImage, tvServiceThumbnailName);
    }
    // getResourceName turns the int id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
