/*
 * Holds typed references to the views of the welcome-message layout: text views for the greeting,
 * the contextual message, the card and the points, an image, a guideline and the compat layout
 * around them. inflate builds the view tree and passes it to bind. bind looks up the seven
 * children by id in a fixed order. It returns a binding only when every lookup succeeds. Otherwise
 * it throws a NullPointerException naming the first id it could not find. getRoot returns the view
 * bind received, cast to ConstraintLayout.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class CustomWelcomeMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contextualMessageTextView;

  @NonNull
  public final TextView fidCard;

  @NonNull
  public final LinearLayoutCompat fidContainer;

  @NonNull
  public final ImageView fidImage;

  @NonNull
  public final TextView fidPoints;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView helloUsernameTextView;

  /**
   * Called only from bind, after all seven lookups have succeeded, so every field is non-null.
   */
  private CustomWelcomeMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contextualMessageTextView, @NonNull TextView fidCard,
      @NonNull LinearLayoutCompat fidContainer, @NonNull ImageView fidImage,
      @NonNull TextView fidPoints, @NonNull Guideline guideline,
      @NonNull TextView helloUsernameTextView) {
    this.rootView = rootView;
    this.contextualMessageTextView = contextualMessageTextView;
    this.fidCard = fidCard;
    this.fidContainer = fidContainer;
    this.fidImage = fidImage;
    this.fidPoints = fidPoints;
    this.guideline = guideline;
    this.helloUsernameTextView = helloUsernameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomWelcomeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters on the layout's root are not resolved against a container,
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomWelcomeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards, so a given parent still supplies
    // layout parameters while bind sees the same tree in both cases.
    View root = inflater.inflate(R.layout.custom_welcome_message, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomWelcomeMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id to id before the lookup, so a break leaves id holding the view that
    // was not found.
    missingId: {
      id = R.id.contextualMessageTextView;
      // Searches the descendants of rootView for this id; a null result stops the block at once,
      // so later views are never looked up.
      TextView contextualMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (contextualMessageTextView == null) {
        break missingId;
      }

      id = R.id.fidCard;
      TextView fidCard = ViewBindings.findChildViewById(rootView, id);
      if (fidCard == null) {
        break missingId;
      }

      id = R.id.fidContainer;
      LinearLayoutCompat fidContainer = ViewBindings.findChildViewById(rootView, id);
      if (fidContainer == null) {
        break missingId;
      }

      id = R.id.fidImage;
      ImageView fidImage = ViewBindings.findChildViewById(rootView, id);
      if (fidImage == null) {
        break missingId;
      }

      id = R.id.fidPoints;
      TextView fidPoints = ViewBindings.findChildViewById(rootView, id);
      if (fidPoints == null) {
        break missingId;
      }

      id = R.id.guideline;
      // A guideline is a view in the tree too, so it needs an id in the layout like the others or
      // bind fails.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.helloUsernameTextView;
      TextView helloUsernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (helloUsernameTextView == null) {
        break missingId;
      }

      // The root is cast without an id check, so a root of another type throws ClassCastException
      // instead of the missing-view error.
      return new CustomWelcomeMessageBinding((ConstraintLayout) rootView, contextualMessageTextView,
          fidCard, fidContainer, fidImage, fidPoints, guideline, helloUsernameTextView);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
