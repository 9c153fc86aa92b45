/*
 * Runs a login screen that switches between a login panel and a register panel, checks the email
 * and password fields and passes them to the view model. onCreate gets the view model through
 * Koin, inflates the binding, binds the coordinator and calls initView with params before it sets
 * up views, listeners and observers, because all three read the binding and the view model. The
 * view model's spinnerState controls the connect button's spinner. Failures from displayState,
 * collected only while the screen is resumed, open an alert dialog chosen by status code. One
 * onClick handles every button, wrapped in Callback enter and exit calls.
 */
package fr.valnodor.aoc2.ui.account.login

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.dynatrace.android.callback.Callback
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.ActivityLoginBinding
import fr.valnodor.aoc2.databinding.CustomTextSpinnerBlackButtonBinding
import fr.valnodor.aoc2.ui.base.activity.BaseActivity
import fr.valnodor.aoc2.utils.ResponseState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.compat.ViewModelCompat

class LoginActivity : BaseActivity<LoginActivityViewModelImpl>(), View.OnClickListener {

    private lateinit var activityLoginBinding: ActivityLoginBinding
    /**
     * Binding over the layout inside btnConnect, kept so onClick can match its inner main button
     * id as well as the outer button.
     */
    private lateinit var customSpinnerBlackButton: CustomTextSpinnerBlackButtonBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must be assigned before bindCoordinator and initView below, which both use the view
        // model.
        viewModel = ViewModelCompat.getViewModel(this, LoginActivityViewModelImpl::class.java)
        activityLoginBinding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(activityLoginBinding.root)

        bindCoordinator(viewModel)
        viewModel.initView(params)

        setupViews()
        setListeners()
        setObservers()
    }

    private fun setupViews() {
        // With this binding, a tap on btnMainButton inside the connect button also reaches onClick
        // and submits.
        customSpinnerBlackButton = CustomTextSpinnerBlackButtonBinding.bind(activityLoginBinding.btnConnect)
        // The screen opens on the login panel. Every switch below shows one container and hides
        // the other.
        activityLoginBinding.llLoginContainer.visibility = View.VISIBLE
        activityLoginBinding.llRegisterContainer.visibility = View.GONE

        // The tip text depends on the stored isUnlimited preference.
        activityLoginBinding.tvConnectTip.text = if(aoc2SharedPreferences.isUnlimited)
            getText(R.string.connect_register_card_tips_unlimited)
        else
            getText(R.string.connect_register_card_tips)

        val paint = activityLoginBinding.tvForgotPassword.paint
        paint?.isUnderlineText = true

        // Prefills the email with the last address that logged in successfully, or leaves it empty
        // when none is stored.
        activityLoginBinding.etMail.editText?.setText(aoc2SharedPreferences.lastSuccessfulAuthUserEmail ?: "")
    }

    override fun setObservers() {
        super.setObservers()
        // Only LOADING shows the spinner. Any other state hides it.
        viewModel.spinnerState.observe(this) { state ->
            if (state == LoginActivityViewModelImpl.SpinnerState.LOADING) {
                activityLoginBinding.btnConnect.showSpinner(true, false)
            } else {
                activityLoginBinding.btnConnect.showSpinner(false, true)
            }
        }

        // Collection pauses whenever the activity drops below RESUMED and starts again on resume,
        // so dialogs open only on a visible screen. Only Failure states are handled here.
        viewModel.displayState
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach {
                if (it is ResponseState.Failure) {
                    onLoginFailed(it.statusCode, it.statusMessage)
                }
            }
            .launchIn(lifecycleScope)
    }

    private fun setListeners() {
        // Login
        activityLoginBinding.btnConnect.setOnClickListener(this)

        // Sign up
        activityLoginBinding.btnSignup.setOnClickListener(this)
        activityLoginBinding.tvForgotPassword.setOnClickListener(this)
        activityLoginBinding.ivCloseLogin.setOnClickListener(this)

        // Register
        activityLoginBinding.ivCloseRegister.setOnClickListener(this)
        activityLoginBinding.btnRegisterWithCard.setOnClickListener(this)
        activityLoginBinding.btnRegisterWithoutCard.setOnClickListener(this)
        activityLoginBinding.btnAccountExists.setOnClickListener(this)

        // Keyboard
        activityLoginBinding.etMail.editText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                activityLoginBinding.etPassword.editText?.requestFocus()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        activityLoginBinding.etPassword.editText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // On Done, the keyboard is hidden and focus cleared before submitting, the same
                // path the connect button takes.
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(activityLoginBinding.etPassword.editText?.windowToken, 0)
                activityLoginBinding.etPassword.editText?.clearFocus()
                onSubmit()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    override fun onClick(v: View) {
        // Paired with onClick_exit in the finally block, so the exit call runs even when a branch
        // throws.
        Callback.onClick_enter(v)
        try {
            when (v.id) {
                // Login
                activityLoginBinding.btnConnect.id, customSpinnerBlackButton.btnMainButton.id -> {
                    onSubmit()
                }
                // Switches panels inside this activity without navigating. btnAccountExists
                // switches back.
                activityLoginBinding.btnSignup.id -> {
                    activityLoginBinding.llLoginContainer.visibility = View.GONE
                    activityLoginBinding.llRegisterContainer.visibility = View.VISIBLE
                }
                activityLoginBinding.tvForgotPassword.id -> {
                    viewModel.coordinator.goToResetPassword()
                }
                activityLoginBinding.ivCloseLogin.id -> {
                    viewModel.finishActivity()
                }

                // Register
                activityLoginBinding.ivCloseRegister.id -> {
                    viewModel.finishActivity()
                }
                activityLoginBinding.btnRegisterWithCard.id -> {
                    // When CRM redirection is on, the URL opens in an external viewer, and a null
                    // URL makes the tap do nothing. Otherwise the card registration route is
                    // pushed with this activity's params.
                    if (viewModel.crmUrlRedirectionActivated) {
                        viewModel.crmUrlRedirectionUrl?.let {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                        }
                    } else {
                        viewModel.coordinator.pushReactNativeRoute("account.registerWithCard", params)
                    }
                }
                activityLoginBinding.btnRegisterWithoutCard.id -> {
                    viewModel.coordinator.pushReactNativeRoute(
                        "account.registerWithoutCard",
                        params
                    )
                }
                activityLoginBinding.btnAccountExists.id -> {
                    activityLoginBinding.llLoginContainer.visibility = View.VISIBLE
                    activityLoginBinding.llRegisterContainer.visibility = View.GONE
                }

            }
        } finally {
            Callback.onClick_exit()
        }
    }

    private fun showAlertDialog(
        message: String,
        title: String? = null,
        positiveButtonText: String,
        onPositiveAction: (() -> Unit)? = null
    ) {
        // The dialog can't be cancelled, so the user must press the positive button. A null title
        // shows no title, and a null action means the button only closes the dialog.
        val dialogBuilder = AlertDialog.Builder(this, R.style.Aoc2DialogTheme)
            .setMessage(message)
            .setTitle(title)
            .setCancelable(false)
            .setPositiveButton(positiveButtonText) { _, _ ->
                onPositiveAction?.invoke()
            }

        // create dialog box
        val alert = dialogBuilder.create()
        // show alert
        alert.show()
    }

    private fun onSubmit() {
        // Each field must pass isValid. An invalid email returns before the password is checked,
        // and either failure skips the login call.
        val email = activityLoginBinding.etMail.takeIf { it.isValid() }?.text ?: return
        val password = activityLoginBinding.etPassword.takeIf { it.isValid() }?.text ?: return
        viewModel.login(
            email = email,
            password = password
        )
    }

    private fun onLoginFailed(code: String?, message: String?) {
        // Every branch falls back to the technical_error text when the message is null.
        // InvalidCustomerCountry's button opens loginErrorAction2Url if one is stored.
        // MustResetPassword adds a title but no action. Any other code, including null, shows an
        // untitled dialog.
        when (code) {
            "InvalidCustomerCountry" -> {
                val errorMessage = message ?: resources.getString(R.string.technical_error)

                showAlertDialog(
                    errorMessage,
                    positiveButtonText = resources.getString(R.string.form_recovery_error_button),
                    onPositiveAction = {
                        aoc2SharedPreferences.loginErrorAction2Url?.let {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                        }
                    }
                )
            }
            "MustResetPassword" -> {
                val errorMessage = message ?: resources.getString(R.string.technical_error)

                showAlertDialog(
                    errorMessage,
                    resources.getString(R.string.login_reset_password_error_title),
                    resources.getString(R.string.form_recovery_error_button)
                )
            }
            else -> {
                val errorMessage = message ?: resources.getString(R.string.technical_error)

                showAlertDialog(
                    errorMessage,
                    positiveButtonText = resources.getString(R.string.form_recovery_error_button)
                )
            }
        }
    }
}
