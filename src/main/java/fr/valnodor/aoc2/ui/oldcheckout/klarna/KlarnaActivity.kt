/*
 * Shows a payment view under a toolbar titled with a fixed string, and turns the view model's
 * LiveData into the activity result. The view model receives the payment view, the app's return
 * URL scheme and params, which it uses as the client token. A cancel signal returns "cancel" and a
 * token returns "confirm" plus the token. Both results use RESULT_OK, and the activity then
 * finishes through the view model. The authorization button's enabled state follows the view
 * model, and a tap on it starts authorization.
 */
package fr.valnodor.aoc2.ui.oldcheckout.klarna

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.databinding.ActivityKlarnaBinding
import fr.valnodor.aoc2.ui.base.activity.BaseWithToolbarActivity
import org.koin.android.compat.ViewModelCompat

class KlarnaActivity : BaseWithToolbarActivity<KlarnaActivityViewModelImpl>() {

    private lateinit var activityKlarnaBinding: ActivityKlarnaBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityKlarnaBinding = ActivityKlarnaBinding.inflate(layoutInflater)
        setContentView(activityKlarnaBinding.root)

        viewModel = ViewModelCompat.getViewModel(this, KlarnaActivityViewModelImpl::class.java)

        bindCoordinator(viewModel)

        setObservers()

        setToolbarTitleString(titleString = "Klarna")
        toolbarShowStartIcon(show = true)
        toolbarShowEndIcon(show = false)

        viewModel.onViewReady(
            activityKlarnaBinding.klarnaPaymentView,
            resources.getString(R.string.return_url_scheme),
            params
        )
    }

    override fun setObservers() {
        super.setObservers()
        (viewModel as KlarnaActivityViewModelImpl).run {
            isKlarnaPaymentBeingCancelled.observe(this@KlarnaActivity) {
                // Only true triggers a result. A false value is ignored, so the activity stays
                // open.
                if (it) {
                    setKlarnaIntentData("cancel")
                }
            }

            klarnaPaymentToken.observe(this@KlarnaActivity) {
                // A null token is skipped, so a result is set only once a real token arrives.
                it?.let {
                    setKlarnaIntentData("confirm", it)
                }
            }

            shouldEnableAuthorizationButton.observe(this@KlarnaActivity) {
                activityKlarnaBinding.btnAuthorization.isEnabled = it
            }
        }

        // The payment view is passed back to the view model, so authorization runs on the same
        // view that was initialized in onViewReady.
        activityKlarnaBinding.btnAuthorization.setOnClickListener {
            viewModel.authorizePayment(activityKlarnaBinding.klarnaPaymentView)
        }
    }

    /**
     * The caller tells the outcomes apart by the "klarnaRedirectionResult" string, not by the
     * result code. The token extra is added only when a token exists. For example, "cancel"
     * carries no token extra.
     */
    private fun setKlarnaIntentData(klarnaRedirectionType: String, klarnaRedirectionToken: String? = null) {
        setResult(
            Activity.RESULT_OK, Intent().putExtra(
                "klarnaRedirectionResult",
                klarnaRedirectionType
            ).also {
                klarnaRedirectionToken?.let { token ->
                    it.putExtra("klarna_redirection_token", token)
                }
            }
        )
        viewModel.finishActivity()
    }
}
