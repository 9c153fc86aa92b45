/*
 * Binds the count down layout: a ConstraintLayout root containing a title, a description, a
 * NegativePaddingTextView subtitle and a CountDownView value. bind resolves the four children by
 * id in a fixed order and stops at the first one absent, throwing an error with its resource name.
 * inflate funnels into bind, so every binding instance holds all four views non-null.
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
import fr.valnodor.aoc2.ui.custom.countdown.CountDownView;
import fr.valnodor.aoc2.ui.custom.negativetoppaddingtextview.NegativePaddingTextView;

public final class CountDownLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind casts the root rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout countDownContainer;

  @NonNull
  public final TextView countDownDescription;

  @NonNull
  public final NegativePaddingTextView countDownSubtitle;

  @NonNull
  public final TextView countDownTitle;

  @NonNull
  public final CountDownView countDownValue;

  private CountDownLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout countDownContainer, @NonNull TextView countDownDescription,
      @NonNull NegativePaddingTextView countDownSubtitle, @NonNull TextView countDownTitle,
      @NonNull CountDownView countDownValue) {
    this.rootView = rootView;
    this.countDownContainer = countDownContainer;
    this.countDownDescription = countDownDescription;
    this.countDownSubtitle = countDownSubtitle;
    this.countDownTitle = countDownTitle;
    this.countDownValue = countDownValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountDownLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountDownLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps parent's layout params; attaching afterwards needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.count_down_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountDownLayoutBinding bind(@NonNull View rootView) {
    ConstraintLayout countDownContainer = (ConstraintLayout) rootView;

    int id;
    // The checks run description, subtitle, title, then value; if several views are absent, only
    // the first in this order is reported.
    missingId: {
      TextView countDownDescription = ViewBindings.findChildViewById(rootView, R.id.countDownDescription);
      if (countDownDescription == null) {
        id = R.id.countDownDescription;
        break missingId;
      }

      // findChildViewById casts to the declared type, so a view with this id but a different class
      // fails with a ClassCastException rather than the missing-id error.
      NegativePaddingTextView countDownSubtitle = ViewBindings.findChildViewById(rootView, R.id.countDownSubtitle);
      if (countDownSubtitle == null) {
        id = R.id.countDownSubtitle;
        break missingId;
      }

      TextView countDownTitle = ViewBindings.findChildViewById(rootView, R.id.countDownTitle);
      if (countDownTitle == null) {
        id = R.id.countDownTitle;
        break missingId;
      }

      // The binding only holds the reference to this custom view and does not configure it.
      CountDownView countDownValue = ViewBindings.findChildViewById(rootView, R.id.countDownValue);
      if (countDownValue == null) {
        id = R.id.countDownValue;
        break missingId;
      }

      return new CountDownLayoutBinding((ConstraintLayout) rootView, countDownContainer,
          countDownDescription, countDownSubtitle, countDownTitle, countDownValue);
    }
    // Reached only through a break; id then holds the first missing resource id, which is turned
    // into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
