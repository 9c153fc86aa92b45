/*
 * Runs the password-reset form screen. On creation it inflates the layout, gets its view model,
 * wires views, observers and listeners, and only then reports readiness to the view model. Email
 * edits are forwarded to the view model, and each edit re-checks whether the submit button is
 * enabled. The view model's spinner state shows or hides a loading overlay. Its display state
 * shows a success dialog, which closes the screen, or a failure dialog.
 */
package fr.valnodor.aoc2.ui.account.resetpassword

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.ActivityResetPasswordBinding
import fr.valnodor.aoc2.ui.base.activity.BaseBottomButtonActivity
import fr.valnodor.aoc2.utils.ResponseState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.compat.ViewModelCompat

class ResetPasswordActivity : BaseBottomButtonActivity<ResetPasswordActivityViewModelImpl>(),
    View.OnClickListener {

    private lateinit var activityResetPasswordBinding: ActivityResetPasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activityResetPasswordBinding = ActivityResetPasswordBinding.inflate(layoutInflater)
        setContentView(activityResetPasswordBinding.root)


        // The view model must be assigned here, because the coordinator binding and every setup
        // step below read it.
        viewModel = ViewModelCompat.getViewModel(this, ResetPasswordActivityViewModelImpl::class.java)

        bindCoordinator(viewModel)


        // Order matters: setupViews assigns bottomBtn before the text watcher uses it, and
        // onViewReady comes last so that observers already exist when the view model starts
        // emitting.
        setupViews()
        setObservers()
        setListeners()
        viewModel.onViewReady(params)

    }


    private fun setupViews() {

        setToolbarTitleKey(fr.valnodor.aoc2.R.string.header_pages_recovery_form_title)
        setToolbarStartIcon(fr.valnodor.aoc2.R.drawable.ic_left_arrow)
        toolbarShowStartIcon(true)
        toolbarShowEndIcon(false)

        bottomBtn = activityResetPasswordBinding.inBottomButton.btBottom as Button
        setBottomButtonText(fr.valnodor.aoc2.R.string.form_recovery_submit)
        // The button stays disabled until the text watcher sees a valid email.
        bottomBtn?.isEnabled = false

        activityResetPasswordBinding.tvSendBySms.apply {
            // The SMS option appears only when the preference enables it, and the underline is
            // styled only in that case.
            visibility = if (aoc2SharedPreferences.enableResetPasswordSms) {
                paint?.isUnderlineText = true
                View.VISIBLE
            } else {
                View.GONE
            }
        }

    }

    override fun setObservers() {
        super.setObservers()
        viewModel.spinnerState.observe(
            this
        ) { state: ResetPasswordActivityViewModelImpl.SpinnerState? ->
            if (state === ResetPasswordActivityViewModelImpl.SpinnerState.LOADING) {
                activityResetPasswordBinding.inSpinner.root.visibility = View.VISIBLE
            } else {
                activityResetPasswordBinding.inSpinner.root.visibility = View.GONE
            }
        }

        (viewModel.displayState as Flow<ResponseState<Boolean>>).flowWithLifecycle(
            this.lifecycle, Lifecycle.State.RESUMED
        )
            .onEach {
                when (it) {
                    is ResponseState.Failure -> it.statusMessage.let { statusString -> onResetPasswordFail(statusString) }
                    is ResponseState.Success -> {
                        onResetPasswordSuccess()
                    }
                    else -> {
                        /*NOP*/
                    }
                }
            }
            .launchIn(lifecycleScope)

    }


    private val emailFieldWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            // Every keystroke is forwarded, so the view model always holds the current field text.
            viewModel.onEditTextChanged(s.toString())
            // Enabling depends only on the field's own validity check, recomputed on each change.
            bottomBtn?.isEnabled = activityResetPasswordBinding.etMail.isValid()
        }

        override fun afterTextChanged(s: Editable) {}
    }

    private fun setListeners() {
        activityResetPasswordBinding.tvSendBySms.setOnClickListener(this)
        activityResetPasswordBinding.etMail.addTextWatcher(emailFieldWatcher)
        // The keyboard Done action hides the keyboard, clears focus and submits the same way the
        // bottom button does. Returning true consumes the action, while other actions return false
        // and keep their default handling.
        activityResetPasswordBinding.etMail.editText?.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(activityResetPasswordBinding.etMail.editText?.windowToken, 0)
                    activityResetPasswordBinding.etMail.editText?.clearFocus()
                    viewModel.onBottomButtonClicked()
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    override fun onClick(view: View) {
        when (view.id) {
            activityResetPasswordBinding.tvSendBySms.id -> {
                // If no SMS link is stored, the click does nothing. Otherwise the link is opened
                // with an ACTION_VIEW intent.
                aoc2SharedPreferences.smsResetPasswordLink?.let { link ->
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                }

            }

            R.id.toolbar_up_button -> {
                // Back navigation is delegated to the view model, which receives this activity.
                viewModel.onBackPressed(this)
            }
        }
    }


    private fun showAlertDialog(
        message: String,
        positiveButtonText: String,
        onPositiveAction: (() -> Unit)?
    ) {
        // The dialog is not cancelable, so its single button is the only way to dismiss it. A null
        // action just closes it.
        val builder = AlertDialog.Builder(this, R.style.Aoc2DialogTheme)
        builder.setMessage(message)
            .setCancelable(false)
            .setPositiveButton(positiveButtonText) { _, _ ->
                onPositiveAction?.invoke()
            }

        builder.create().show()
    }

    private fun onResetPasswordSuccess() {
        // Confirming the success dialog closes this screen.
        showAlertDialog(
            message = resources.getString(R.string.form_recovery_validate),
            positiveButtonText = resources.getString(R.string.form_recovery_validate_button),
            onPositiveAction = { finish() }
        )
    }

    private fun onResetPasswordFail(statusString: String?) {
        // A server-provided message is shown if present, otherwise the generic error text. The
        // screen stays open for another try.
        if (statusString != null) showAlertDialog(
            statusString,
            resources.getString(R.string.form_recovery_error_button),
            null
        )
        else showAlertDialog(
            resources.getString(R.string.form_recovery_error),
            resources.getString(R.string.form_recovery_error_button),
            null
        )
    }

}
