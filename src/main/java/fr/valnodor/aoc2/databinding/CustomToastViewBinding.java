/*
 * Binds the toast layout. Its LinearLayout root also serves as the main toast container and holds
 * one required text view. inflate creates the tree, and bind finds the text view and returns the
 * binding, or throws naming its id.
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

import fr.valnodor.aoc2.R;

public final class CustomToastViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the root for both; changes through
   * either reference affect that one view.
   */
  @NonNull
  public final LinearLayout toastMainLinearLayout;

  @NonNull
  public final TextView toastTextView;

  private CustomToastViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout toastMainLinearLayout, @NonNull TextView toastTextView) {
    this.rootView = rootView;
    this.toastMainLinearLayout = toastMainLinearLayout;
    this.toastTextView = toastTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToastViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the root is added to parent below only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_toast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToastViewBinding bind(@NonNull View rootView) {
    // The root view itself is the main toast layout
    LinearLayout toastMainLinearLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      // The only lookup; if it fails, the error carries the resource name of R.id.toastTextView.
      id = R.id.toastTextView;
      TextView toastTextView = ViewBindings.findChildViewById(rootView, id);
      if (toastTextView == null) {
        break missingId;
      }

      // The root appears twice on purpose: once as rootView for getRoot and once as the toast
      // container field.
      return new CustomToastViewBinding((LinearLayout) rootView, toastMainLinearLayout,
          toastTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
