/*
 * Holds typed references to the views of the activity_login layout so callers can reach them
 * without doing their own lookups. Callers get an instance from one of the inflate overloads,
 * which inflate the layout and hand its root to bind, or they call bind directly on a root that is
 * already inflated. bind looks up fifteen child views by ID and builds the instance only if every
 * one is found; otherwise it throws and names the first missing ID. All references are final and
 * set once in the private constructor, so they never change after construction.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.edittext.CustomEditText;
import fr.valnodor.aoc2.ui.custom.spinnertextbutton.CustomSpinnerTextButton;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to ConstraintLayout after all
   * lookups succeed, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAccountExists;

  @NonNull
  public final CustomSpinnerTextButton btnConnect;

  @NonNull
  public final MaterialButton btnRegisterWithCard;

  @NonNull
  public final MaterialButton btnRegisterWithoutCard;

  @NonNull
  public final MaterialButton btnSignup;

  @NonNull
  public final CustomEditText etMail;

  @NonNull
  public final CustomEditText etPassword;

  @NonNull
  public final AppCompatImageView ivCloseLogin;

  @NonNull
  public final AppCompatImageView ivCloseRegister;

  @NonNull
  public final LinearLayout llDLogin;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final LinearLayout llLoginContainer;

  @NonNull
  public final LinearLayout llRegisterContainer;

  @NonNull
  public final AppCompatTextView tvConnectTip;

  @NonNull
  public final AppCompatTextView tvForgotPassword;

  /**
   * Private so that instances come only through bind, which has already checked that each view is
   * non-null.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAccountExists, @NonNull CustomSpinnerTextButton btnConnect,
      @NonNull MaterialButton btnRegisterWithCard, @NonNull MaterialButton btnRegisterWithoutCard,
      @NonNull MaterialButton btnSignup, @NonNull CustomEditText etMail,
      @NonNull CustomEditText etPassword, @NonNull AppCompatImageView ivCloseLogin,
      @NonNull AppCompatImageView ivCloseRegister, @NonNull LinearLayout llDLogin,
      @NonNull LinearLayout llLogin, @NonNull LinearLayout llLoginContainer,
      @NonNull LinearLayout llRegisterContainer, @NonNull AppCompatTextView tvConnectTip,
      @NonNull AppCompatTextView tvForgotPassword) {
    this.rootView = rootView;
    this.btnAccountExists = btnAccountExists;
    this.btnConnect = btnConnect;
    this.btnRegisterWithCard = btnRegisterWithCard;
    this.btnRegisterWithoutCard = btnRegisterWithoutCard;
    this.btnSignup = btnSignup;
    this.etMail = etMail;
    this.etPassword = etPassword;
    this.ivCloseLogin = ivCloseLogin;
    this.ivCloseRegister = ivCloseRegister;
    this.llDLogin = llDLogin;
    this.llLogin = llLogin;
    this.llLoginContainer = llLoginContainer;
    this.llRegisterContainer = llRegisterContainer;
    this.tvConnectTip = tvConnectTip;
    this.tvForgotPassword = tvForgotPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind, which is the layout root and not any parent it was
    // added to.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. Layout params on the root element are not resolved against a
    // parent, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root and not the parent.
    // Attaching is then done by hand, so bind still receives the root.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. When a lookup fails, the block is left with id still
    // naming that view, which is how the message below identifies it.
    int id;
    // Each missing view breaks out of this labelled block, which skips the constructor call and
    // falls through to the throw. Lookups run in a fixed order and stop at the first miss. For
    // example, if et_mail is absent, the five button lookups succeed, the sixth fails, and the
    // message names et_mail even when later views are also missing.
    missingId: {
      id = R.id.btn_account_exists;
      // findChildViewById searches the subtree under rootView and yields null when no view has the
      // ID. The result is assigned to a typed variable, so a view of another class with this ID
      // surfaces as a ClassCastException instead.
      MaterialButton btnAccountExists = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountExists == null) {
        break missingId;
      }

      id = R.id.btn_connect;
      CustomSpinnerTextButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btn_register_with_card;
      MaterialButton btnRegisterWithCard = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterWithCard == null) {
        break missingId;
      }

      id = R.id.btn_register_without_card;
      MaterialButton btnRegisterWithoutCard = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterWithoutCard == null) {
        break missingId;
      }

      id = R.id.btn_signup;
      MaterialButton btnSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnSignup == null) {
        break missingId;
      }

      id = R.id.et_mail;
      CustomEditText etMail = ViewBindings.findChildViewById(rootView, id);
      if (etMail == null) {
        break missingId;
      }

      id = R.id.et_password;
      CustomEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_close_login;
      AppCompatImageView ivCloseLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseLogin == null) {
        break missingId;
      }

      id = R.id.iv_close_register;
      AppCompatImageView ivCloseRegister = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseRegister == null) {
        break missingId;
      }

      id = R.id.ll_d_login;
      LinearLayout llDLogin = ViewBindings.findChildViewById(rootView, id);
      if (llDLogin == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.ll_login_container;
      LinearLayout llLoginContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLoginContainer == null) {
        break missingId;
      }

      id = R.id.ll_register_container;
      LinearLayout llRegisterContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRegisterContainer == null) {
        break missingId;
      }

      id = R.id.tv_connect_tip;
      AppCompatTextView tvConnectTip = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectTip == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      AppCompatTextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnAccountExists, btnConnect,
          btnRegisterWithCard, btnRegisterWithoutCard, btnSignup, etMail, etPassword, ivCloseLogin,
          ivCloseRegister, llDLogin, llLogin, llLoginContainer, llRegisterContainer, tvConnectTip,
          tvForgotPassword);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
