/*
 * Wraps the aoc2_dialog layout for view binding: a ConstraintLayout root plus an image button, an
 * action container and three text views. inflate creates the tree, optionally attaches it to a
 * parent, and passes it to bind. bind checks every required child by id and builds the wrapper
 * only when all five exist. If any is absent, bind throws a NullPointerException naming the first
 * missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class Aoc2DialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDialog;

  @NonNull
  public final LinearLayout llDoAction;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvDoAction;

  private Aoc2DialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnDialog,
      @NonNull LinearLayout llDoAction, @NonNull TextView tvDialogMessage,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvDoAction) {
    this.rootView = rootView;
    this.btnDialog = btnDialog;
    this.llDoAction = llDoAction;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
    this.tvDoAction = tvDoAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Aoc2DialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Aoc2DialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so the call returns the dialog root itself; attaching, if
    // requested, happens on the next line.
    View root = inflater.inflate(R.layout.aoc2_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Aoc2DialogBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on a break, it identifies the view that failed.
    int id;
    missingId: {
      // Lookups run in a fixed order, and the first one that fails stops the block, so later ids
      // are never checked.
      id = R.id.btn_dialog;
      ImageView btnDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnDialog == null) {
        break missingId;
      }

      id = R.id.ll_do_action;
      LinearLayout llDoAction = ViewBindings.findChildViewById(rootView, id);
      if (llDoAction == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message;
      TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_do_action;
      TextView tvDoAction = ViewBindings.findChildViewById(rootView, id);
      if (tvDoAction == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new Aoc2DialogBinding((ConstraintLayout) rootView, btnDialog, llDoAction,
          tvDialogMessage, tvDialogTitle, tvDoAction);
    }
    // Runs only after a break. If btn_dialog is present but ll_do_action is not, id equals
    // R.id.ll_do_action and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
