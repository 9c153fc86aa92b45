/*
 * Gives typed access to the reset-password screen's views without data-binding variables. The
 * inflate overloads always inflate unattached and add the root to the parent themselves, then call
 * bind. bind looks up each required child by id in a fixed order and wraps three included layouts
 * in their own bindings. The first missing id stops the lookup and is reported by resource name in
 * a NullPointerException.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.edittext.CustomEditText;

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clResetContainer;

  @NonNull
  public final ConstraintLayout clResetPasswordMail;

  @NonNull
  public final CustomEditText etMail;

  @NonNull
  public final BottomBlackButtonLayoutBinding inBottomButton;

  @NonNull
  public final WaitTranslucentGrayOverlayBlackSpinnerLayoutBinding inSpinner;

  @NonNull
  public final MainWhiteToolbarBinding toolbar;

  @NonNull
  public final View topShadow;

  @NonNull
  public final TextView tvFormDescription;

  @NonNull
  public final TextView tvMondatoryFields;

  @NonNull
  public final TextView tvSendBySms;

  @NonNull
  public final TextView tvSmsNotice;

  private ActivityResetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clResetContainer, @NonNull ConstraintLayout clResetPasswordMail,
      @NonNull CustomEditText etMail, @NonNull BottomBlackButtonLayoutBinding inBottomButton,
      @NonNull WaitTranslucentGrayOverlayBlackSpinnerLayoutBinding inSpinner,
      @NonNull MainWhiteToolbarBinding toolbar, @NonNull View topShadow,
      @NonNull TextView tvFormDescription, @NonNull TextView tvMondatoryFields,
      @NonNull TextView tvSendBySms, @NonNull TextView tvSmsNotice) {
    this.rootView = rootView;
    this.clResetContainer = clResetContainer;
    this.clResetPasswordMail = clResetPasswordMail;
    this.etMail = etMail;
    this.inBottomButton = inBottomButton;
    this.inSpinner = inSpinner;
    this.toolbar = toolbar;
    this.topShadow = topShadow;
    this.tvFormDescription = tvFormDescription;
    this.tvMondatoryFields = tvMondatoryFields;
    this.tvSendBySms = tvSendBySms;
    this.tvSmsNotice = tvSmsNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view is created detached and must be attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself rather than the parent,
    // which bind needs; attaching is done afterwards with addView.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names exactly the view that was missing.
    int id;
    // A labeled block: each break jumps past the constructor call to the error code below, so the
    // constructor runs only when every lookup succeeded.
    missingId: {
      id = R.id.cl_reset_container;
      LinearLayout clResetContainer = ViewBindings.findChildViewById(rootView, id);
      if (clResetContainer == null) {
        break missingId;
      }

      // This field is the root cast rather than a child lookup, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout clResetPasswordMail = (ConstraintLayout) rootView;

      id = R.id.et_mail;
      CustomEditText etMail = ViewBindings.findChildViewById(rootView, id);
      if (etMail == null) {
        break missingId;
      }

      id = R.id.in_bottom_button;
      View inBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (inBottomButton == null) {
        break missingId;
      }
      // Included layouts are found as plain Views and then wrapped by their own bind, which checks
      // their inner views the same way.
      BottomBlackButtonLayoutBinding binding_inBottomButton = BottomBlackButtonLayoutBinding.bind(inBottomButton);

      id = R.id.in_spinner;
      View inSpinner = ViewBindings.findChildViewById(rootView, id);
      if (inSpinner == null) {
        break missingId;
      }
      WaitTranslucentGrayOverlayBlackSpinnerLayoutBinding binding_inSpinner = WaitTranslucentGrayOverlayBlackSpinnerLayoutBinding.bind(inSpinner);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      MainWhiteToolbarBinding binding_toolbar = MainWhiteToolbarBinding.bind(toolbar);

      id = R.id.top_shadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      id = R.id.tv_form_description;
      TextView tvFormDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFormDescription == null) {
        break missingId;
      }

      id = R.id.tv_mondatory_fields;
      TextView tvMondatoryFields = ViewBindings.findChildViewById(rootView, id);
      if (tvMondatoryFields == null) {
        break missingId;
      }

      id = R.id.tv_send_by_sms;
      TextView tvSendBySms = ViewBindings.findChildViewById(rootView, id);
      if (tvSendBySms == null) {
        break missingId;
      }

      id = R.id.tv_sms_notice;
      TextView tvSmsNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsNotice == null) {
        break missingId;
      }

      // The root is passed twice: once as the binding root and once as the clResetPasswordMail
      // field.
      return new ActivityResetPasswordBinding((ConstraintLayout) rootView, clResetContainer,
          clResetPasswordMail, etMail, binding_inBottomButton, binding_inSpinner, binding_toolbar,
          topShadow, tvFormDescription, tvMondatoryFields, tvSendBySms, tvSmsNotice);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
