/*
 * Binds the header-alert layout, whose LinearLayout root is also exposed as llAlert, together with
 * two icons and a text view. The inflate overloads build the tree and pass it to bind. bind looks
 * up the three children by ID, casts the root between those lookups, and throws naming the first
 * absent ID.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class MyoffersHeaderAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseAlert;

  @NonNull
  public final ImageView ivIconAlert;

  @NonNull
  public final LinearLayout llAlert;

  @NonNull
  public final TextView tvAlert;

  /**
   * The constructor is private, so only bind creates instances, and only after every lookup has
   * succeeded.
   */
  private MyoffersHeaderAlertBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCloseAlert, @NonNull ImageView ivIconAlert,
      @NonNull LinearLayout llAlert, @NonNull TextView tvAlert) {
    this.rootView = rootView;
    this.ivCloseAlert = ivCloseAlert;
    this.ivIconAlert = ivIconAlert;
    this.llAlert = llAlert;
    this.tvAlert = tvAlert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyoffersHeaderAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes cannot become layout parameters and are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyoffersHeaderAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation runs without attaching so that bind receives the layout root; manual attaching
    // follows if requested.
    View root = inflater.inflate(R.layout.myoffers_header_alert, parent, false);
    // Attaching requires a non-null parent, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyoffersHeaderAlertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup first stores its ID so that a break reports the right view; e.g. a missing
      // iv_icon_alert leaves id equal to R.id.iv_icon_alert.
      id = R.id.iv_close_alert;
      ImageView ivCloseAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseAlert == null) {
        break missingId;
      }

      id = R.id.iv_icon_alert;
      ImageView ivIconAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivIconAlert == null) {
        break missingId;
      }

      // The root is cast directly rather than looked up; a non-LinearLayout root throws
      // ClassCastException here, not the missing-view error.
      LinearLayout llAlert = (LinearLayout) rootView;

      id = R.id.tv_alert;
      TextView tvAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
        break missingId;
      }

      return new MyoffersHeaderAlertBinding((LinearLayout) rootView, ivCloseAlert, ivIconAlert,
          llAlert, tvAlert);
    }
    // getResourceName converts the int ID left by the break into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
