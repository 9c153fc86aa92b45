/*
 * Takes a KlarnaPaymentView through initialize, load, authorize and an optional finalize, acting
 * as the view's callback. It reports progress through three LiveData fields that the activity
 * observes. onViewReady shows a wait overlay, disables the button, sets the category, registers
 * this object as callback and initializes the view. onInitialized then loads the view, and
 * onLoaded clears the overlay and enables the button. After authorizePayment, either onAuthorized
 * or onFinalized publishes the token and disables the button. Errors, the start button and back
 * presses all raise the cancel flag.
 */
package fr.valnodor.aoc2.ui.oldcheckout.klarna

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.selviren.mobile.sdk.api.KlarnaLoggingLevel
import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon
import com.selviren.mobile.sdk.api.payments.KlarnaPaymentView
import com.selviren.mobile.sdk.api.payments.KlarnaPaymentViewCallback
import com.selviren.mobile.sdk.api.payments.KlarnaPaymentsSDKError
import fr.valnodor.aoc2.ui.base.activity.BaseWithToolbarActivityViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.oldcheckout.RNCheckoutCoordinatorImpl
import fr.valnodor.aoc2.utils.Aoc2Log

class KlarnaActivityViewModelImpl(
    application: Application,
    coordinator: RNCheckoutCoordinatorImpl
) : BaseWithToolbarActivityViewModelImpl<AppCoordinatorImpl>(
    application,
    coordinator
), KlarnaPaymentViewCallback {

    companion object {
        /**
         * Passed as a single string holding two comma-separated categories to setCategory.
         */
        private const val klarnaPaymentCategory = "pay_over_time, pay_later"

        private const val TAG = "KlarnaActivityViewModelImpl"
    }

    var isKlarnaPaymentBeingCancelled: MutableLiveData<Boolean> = MutableLiveData()
    var shouldEnableAuthorizationButton: MutableLiveData<Boolean> = MutableLiveData()
    var klarnaPaymentToken: MutableLiveData<String> = MutableLiveData()

    init {
        Aoc2Log.d(TAG, "in KlarnaActivityViewModelImpl")
        KlarnaMobileSDKCommon.setLoggingLevel(KlarnaLoggingLevel.Off) //to suprress klarna logs
    }

    fun onViewReady(klarnaPaymentView: KlarnaPaymentView, returnUrlScheme: String, klarnaClientToken: String) {
        // The overlay is cleared only in onLoaded.
        showWaitBlack(true)

        // The button stays disabled until onLoaded, so authorization cannot be requested before
        // the view has loaded.
        shouldEnableAuthorizationButton.value = false

        klarnaPaymentView.apply {
            setCategory(klarnaPaymentCategory)
            // The callback is registered before initialize so that onInitialized and every later
            // event reach this object.
            registerPaymentViewCallback(this@KlarnaActivityViewModelImpl)
            initialize(klarnaClientToken, returnUrlScheme)
        }
    }

    fun authorizePayment(klarnaPaymentView: KlarnaPaymentView) {
        klarnaPaymentView.authorize(true, null)
    }

    override fun onStartButton() {
        isKlarnaPaymentBeingCancelled.value = true
    }

    override fun onInitialized(view: KlarnaPaymentView) {
        // Loading starts only once initialization has been reported, which keeps the
        // init-then-load order.
        view.load(null)
    }

    override fun onReauthorized(view: KlarnaPaymentView, approved: Boolean, authToken: String?) {
    }

    override fun onAuthorized(
        view: KlarnaPaymentView,
        approved: Boolean,
        authToken: String?,
        finalizedRequired: Boolean?
    ) {
        // Traces: approved=true with a null token and finalizedRequired=false matches neither
        // branch, so nothing is published. approved=true with finalizedRequired=true skips the
        // first branch and calls finalize.
        when {
            // A token is published only on approval when no finalize step is needed; if finalize
            // is required the token comes from onFinalized instead. A null finalizedRequired is
            // treated as no finalize step. Any denial changes nothing and the button stays enabled
            // for a retry.
            approved && finalizedRequired != true && authToken != null -> {
                klarnaPaymentToken.value = authToken
                shouldEnableAuthorizationButton.value = false
            }
            // This branch does not check approved, so finalize is called whenever
            // finalizedRequired is true.
            finalizedRequired == true -> {
                view.finalize(null)
            }
        }
    }

    override fun onFinalized(view: KlarnaPaymentView, approved: Boolean, authToken: String?) {
        // This applies the same rule as the first branch of onAuthorized. A token is published
        // only on approval with a non-null token.
        if (approved && authToken != null) {
            klarnaPaymentToken.value = authToken
            shouldEnableAuthorizationButton.value = false
        }
    }

    override fun onLoadPaymentReview(view: KlarnaPaymentView, showForm: Boolean) {
    }

    override fun onLoaded(view: KlarnaPaymentView) {
        // This ends the wait started in onViewReady and makes authorization possible.
        showWaitBlack(false)
        shouldEnableAuthorizationButton.value = true
    }

    override fun onErrorOccurred(view: KlarnaPaymentView, error: KlarnaPaymentsSDKError) {
        // The message is shown first. The cancel flag then makes the activity return "cancel" and
        // close.
        showToast(error.message)
        isKlarnaPaymentBeingCancelled.value = true
    }

    /**
     * A back press is reported the same way as a cancellation.
     */
    override fun onBackPressed() {
        isKlarnaPaymentBeingCancelled.value = true
    }
}
