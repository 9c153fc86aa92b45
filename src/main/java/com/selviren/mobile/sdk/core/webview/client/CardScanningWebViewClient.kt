package com.selviren.mobile.sdk.core.webview.client

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.webkit.WebResourceResponse
import com.selviren.mobile.sdk.analytics.logging.LogEvents.EventType
import com.selviren.mobile.sdk.shared.io.assets.managers.config.ConfigManager
import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.component.support.ComponentLogging
import com.selviren.mobile.sdk.core.communication.ScanMessage
import com.selviren.mobile.sdk.core.natives.cardscan.CardScanningObservable
import com.selviren.mobile.sdk.core.natives.cardscan.CardScanningObserver
import com.selviren.mobile.sdk.core.natives.cardscan.KlarnaCardScanStartActivity
import com.selviren.mobile.sdk.core.natives.cardscan.KlarnaCreditCard
import com.selviren.mobile.sdk.logging.logError
import com.selviren.mobile.sdk.util.CameraChecker
import java.util.concurrent.CountDownLatch

/**
 * Implementation of [PgwWebViewClient] with card scanning capabilities
 */
internal open class CardScanningWebViewClient : PgwWebViewClient, CardScanningObserver {

    /**
     * appContext is used both to launch the scanning activity and to query camera hardware
     * features.
     */
    constructor(parentComponent: Component?, context: Context) : super(parentComponent) {
        this.appContext = context
    }

    constructor(parentComponent: Component?, context: Context, cardScanLatch: CountDownLatch) : super(
        parentComponent
    ) {
        this.appContext = context
        this.cardScanLatch = cardScanLatch
    }

    /** Holds the context used to launch the card scanning activity */
    val appContext: Context

    /**
     * Stores the response from the card scanning activity to be sent to the Payments View
     */
    private var cardScanResponse: ScanMessage? = null

    /**
     * Latch that blocks the calling thread until the card scanning result has arrived.
     * */
    private var cardScanLatch: CountDownLatch = CountDownLatch(1)

    /**
     * Supported only when a camera is available, the "card-scanning" feature flag is on, the
     * loaded config enables it and the device reports a camera feature; any missing piece or
     * exception yields false.
     */
    private fun isCardScanningSupported(): Boolean {
        return try {
            if (CameraChecker.isCameraAvailable()) {
                val isCardScanningFeatureFlagEnabled: Boolean = apiFeaturesManager?.isEnabled(
                    "card-scanning", localVersion = 1
                ) ?: false

                if (isCardScanningFeatureFlagEnabled) {
                    // Falls back to the ConfigManager singleton when no component-level manager is
                    // attached.
                    val config = (configManager ?: ConfigManager.get()).loadAsset()
                    val isCardScanningEnabledInConfig: Boolean = config?.isCardScanningEnabled() ?: false

                    isCardScanningEnabledInConfig &&
                            appContext.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
                } else {
                    false
                }
            } else {
                false
            }
        } catch (e: Throwable) {
            val message =
                "Failed to check if card scanning is supported, exception: ${e.message}"
            logError(message)
            ComponentLogging.logEvent(
                parentComponent = this,
                ComponentLogging.newEventBuilderWithValue(
                    parentComponent = this,
                    eventId = "failedToCheckIfCardScanningIsSupported",
                    value = message
                )
            )
            false
        }
    }

    /**
     * Builds a WebResourceResponse for the card number and expiration date scanning response.
     *
     * @param callId The identifier of the call, used to respond to the request in the Payments View
     * @return A WebResourceResponse containing the response from the card scanning activity, or null if card scanning is not supported
     */
    override fun buildScanCardNoAndExpirationResponse(callId: String?): WebResourceResponse? {
        return if (isCardScanningSupported()) {
            try {

                ComponentLogging.logEvent(
                    parentComponent = this,
                    ComponentLogging.eventBuilderFor(
                        parentComponent = this,
                        eventType = EventType.CARD_SCANNING_REQUESTED
                    )
                )
                // Registered before starting the activity so the result callback cannot be missed.
                CardScanningObservable.getInstance().registerObserver(this)

                KlarnaCardScanStartActivity.warmUp(appContext = appContext)

                val intent =
                    Intent(appContext, KlarnaCardScanStartActivity::class.java)
                intent.putExtra("session_id", this.analyticsManager?.getLogTag())

                appContext.startActivity(intent)

                // Reset the latch if it was already released
                if (cardScanLatch.count == 0L) {
                    cardScanLatch = CountDownLatch(1)
                }
                // Blocks the calling thread with no timeout until onCardScanResult counts down; if
                // no result ever arrives this never returns.
                cardScanLatch.await() // We wait here for the camera to get results from the card scanner
                // cardScanResponse holds whatever the last onCardScanResult stored, possibly from
                // an earlier scan.
                createCardScanningResponse(
                    id = callId,
                    scanMessage = cardScanResponse
                )


            } catch (e: Throwable) {
                val message =
                    "Failed to start card scanning, exception: ${e.message}"
                logError(message)
                ComponentLogging.logEvent(
                    parentComponent = this,
                    ComponentLogging.newEventBuilderWithValue(
                        parentComponent = this,
                        eventId = "failedToProcessCardScanning",
                        value = message
                    )
                )
                // On failure the last stored response, possibly null, is still returned so the
                // page receives an answer for callId.
                createCardScanningResponse(id = callId, scanMessage = cardScanResponse)
            }
        } else {
            // Null tells the caller no response is produced for this call when scanning is
            // unsupported.
            null
        }
    }

    /**
     * Reports support as a boolean answer so the page can decide whether to offer scanning.
     */
    override fun buildCardScanningEnabledResponse(id: String?): WebResourceResponse? {
        return createCardScanEnabledResponse(
            id = id,
            isCardScanningEnabled = isCardScanningSupported()
        )
    }

    override fun onCardScanResult(creditCard: KlarnaCreditCard?) {
        try {
            // A null card, such as a cancelled scan, becomes a message with all fields null rather
            // than no message.
            cardScanResponse = creditCard?.let {
                ScanMessage(
                    null,
                    cardNo = it.cardNumber,
                    expMonth = it.expiryMonth,
                    expYear = it.expiryYear,
                    cvv = it.cvv
                )
            } ?: ScanMessage(null, null, null, null, null)
        } catch (e: Throwable) {
            val message =
                "Failed to create card scanning result response, exception: ${e.message}"
            logError(message)
            ComponentLogging.logEvent(
                parentComponent = this,
                ComponentLogging.newEventBuilderWithValue(
                    parentComponent = this,
                    eventId = "failedToProcessCardScanning",
                    value = message
                )
            )
        }

        // Runs even if building the message failed, so the waiting thread is always released.
        cardScanLatch.countDown() // Once the results have arrived, we can continue with the execution thread
    }
}
