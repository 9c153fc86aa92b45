/*
 * Binds one country picker row: a ConstraintLayout root with a check icon, a flag icon and a name
 * label. bind looks up the three children by id in that order and throws an error naming the first
 * one absent. The root is cast only when the binding is built, and no public field exposes it,
 * only getRoot.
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

public final class CountryPickerRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCountryCheck;

  @NonNull
  public final ImageView ivCountryFlag;

  @NonNull
  public final TextView tvCountryName;

  private CountryPickerRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCountryCheck, @NonNull ImageView ivCountryFlag,
      @NonNull TextView tvCountryName) {
    this.rootView = rootView;
    this.ivCountryCheck = ivCountryCheck;
    this.ivCountryFlag = ivCountryFlag;
    this.tvCountryName = tvCountryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryPickerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryPickerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only provides layout params; attachToParent true adds the row by hand and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.country_picker_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryPickerRowBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the return and lands on the throw with the id that was not
    // found; for example, a row lacking only the flag reports the flag id, since the check icon
    // was found first.
    missingId: {
      ImageView ivCountryCheck = ViewBindings.findChildViewById(rootView, R.id.iv_country_check);
      if (ivCountryCheck == null) {
        id = R.id.iv_country_check;
        break missingId;
      }

      ImageView ivCountryFlag = ViewBindings.findChildViewById(rootView, R.id.iv_country_flag);
      if (ivCountryFlag == null) {
        id = R.id.iv_country_flag;
        break missingId;
      }

      TextView tvCountryName = ViewBindings.findChildViewById(rootView, R.id.tv_country_name);
      if (tvCountryName == null) {
        id = R.id.tv_country_name;
        break missingId;
      }

      // The root cast happens here, after all lookups, so a root of the wrong type fails with a
      // ClassCastException only when every child was found.
      return new CountryPickerRowBinding((ConstraintLayout) rootView, ivCountryCheck, ivCountryFlag,
          tvCountryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
