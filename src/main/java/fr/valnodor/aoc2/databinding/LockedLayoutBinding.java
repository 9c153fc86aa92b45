/*
 * Binds the layout shown for locked content: a title, a NegativePaddingTextView subtitle, a
 * description, an image and a TextView used as a button. inflate inflates the layout resource and
 * always ends in bind. bind resolves the children by id in field order and throws on the first one
 * missing. The root is exposed twice, through getRoot and as lockedContainer.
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
import fr.valnodor.aoc2.ui.custom.negativetoppaddingtextview.NegativePaddingTextView;

public final class LockedLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lockedButton;

  @NonNull
  public final ConstraintLayout lockedContainer;

  @NonNull
  public final TextView lockedDescription;

  @NonNull
  public final ImageView lockedImage;

  @NonNull
  public final NegativePaddingTextView lockedSubtitle;

  @NonNull
  public final TextView lockedTitle;

  private LockedLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView lockedButton,
      @NonNull ConstraintLayout lockedContainer, @NonNull TextView lockedDescription,
      @NonNull ImageView lockedImage, @NonNull NegativePaddingTextView lockedSubtitle,
      @NonNull TextView lockedTitle) {
    this.rootView = rootView;
    this.lockedButton = lockedButton;
    this.lockedContainer = lockedContainer;
    this.lockedDescription = lockedDescription;
    this.lockedImage = lockedImage;
    this.lockedSubtitle = lockedSubtitle;
    this.lockedTitle = lockedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added, so bind always receives the layout root.
    // Passing attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.locked_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockedLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.lockedButton;
      TextView lockedButton = ViewBindings.findChildViewById(rootView, id);
      if (lockedButton == null) {
        break missingId;
      }

      // lockedContainer is the root itself, not a child found by id. It needs no null check, never
      // leads to the missing-id error, and is the same object getRoot returns.
      ConstraintLayout lockedContainer = (ConstraintLayout) rootView;

      id = R.id.lockedDescription;
      TextView lockedDescription = ViewBindings.findChildViewById(rootView, id);
      if (lockedDescription == null) {
        break missingId;
      }

      id = R.id.lockedImage;
      ImageView lockedImage = ViewBindings.findChildViewById(rootView, id);
      if (lockedImage == null) {
        break missingId;
      }

      id = R.id.lockedSubtitle;
      // The lookup is cast to the app's NegativePaddingTextView. A plain TextView with this id
      // throws ClassCastException instead of being reported as missing.
      NegativePaddingTextView lockedSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (lockedSubtitle == null) {
        break missingId;
      }

      id = R.id.lockedTitle;
      TextView lockedTitle = ViewBindings.findChildViewById(rootView, id);
      if (lockedTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout twice: once for rootView and once earlier for
      // lockedContainer.
      return new LockedLayoutBinding((ConstraintLayout) rootView, lockedButton, lockedContainer,
          lockedDescription, lockedImage, lockedSubtitle, lockedTitle);
    }
    // id holds the failed lookup. For example, if lockedImage is absent, lockedButton and
    // lockedDescription have already passed, so the message names R.id.lockedImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
