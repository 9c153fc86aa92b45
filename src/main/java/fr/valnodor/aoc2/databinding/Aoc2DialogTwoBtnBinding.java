/*
 * Wraps the aoc2_dialog_two_btn layout for view binding: a ConstraintLayout root with an image,
 * two clickable containers and four text views. inflate creates the view tree, attaches it only on
 * request, and passes it to bind. bind resolves each of the seven children by id in a fixed order
 * and returns the wrapper only when every one is present. Otherwise it throws a
 * NullPointerException carrying the resource name of the first id that failed.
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

public final class Aoc2DialogTwoBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDialog;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llDoAction;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvDoAction;

  private Aoc2DialogTwoBtnBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnDialog,
      @NonNull LinearLayout llCancel, @NonNull LinearLayout llDoAction, @NonNull TextView tvCancel,
      @NonNull TextView tvDialogMessage, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvDoAction) {
    this.rootView = rootView;
    this.btnDialog = btnDialog;
    this.llCancel = llCancel;
    this.llDoAction = llDoAction;
    this.tvCancel = tvCancel;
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
  public static Aoc2DialogTwoBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Aoc2DialogTwoBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the inflated root; a non-null parent only lends its
    // layout params here.
    View root = inflater.inflate(R.layout.aoc2_dialog_two_btn, parent, false);
    if (attachToParent) {
      // Adding to the parent is done manually, so attachToParent true with a null parent fails
      // here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Aoc2DialogTwoBtnBinding bind(@NonNull View rootView) {
    // Always set just before a lookup, so after a break it holds the id of the child that was
    // missing.
    int id;
    missingId: {
      id = R.id.btn_dialog;
      ImageView btnDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnDialog == null) {
        break missingId;
      }

      // The two containers and their text views are each checked on their own, so a layout that
      // has the action row but no cancel row still fails at this step.
      id = R.id.ll_cancel;
      LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.ll_do_action;
      LinearLayout llDoAction = ViewBindings.findChildViewById(rootView, id);
      if (llDoAction == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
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

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new Aoc2DialogTwoBtnBinding((ConstraintLayout) rootView, btnDialog, llCancel, llDoAction,
          tvCancel, tvDialogMessage, tvDialogTitle, tvDoAction);
    }
    // Reached only through a break. For example, if every view but tv_cancel exists, the first
    // three lookups pass, id is R.id.tv_cancel, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
