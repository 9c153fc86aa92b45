/*
 * Builds analytics events that carry a name, a log level, standard payloads, extra payloads and
 * string params, and flattens them into a map of maps. EventBuilder does not change an event
 * directly. It records suspend actions, and build() makes a fresh event from its source and runs
 * those actions on it in the order they were added. A builder starts either from a parent
 * component, name and level, or from an existing event whose mutable parts are copied first. The
 * companion factory returns builders with the level already set.
 */
package com.selviren.mobile.sdk.analytics.event

import android.view.ViewGroup
import android.webkit.WebView
import com.selviren.mobile.sdk.bridge.PaymentViewAbstraction
import com.selviren.mobile.sdk.root.SdkVariant
import com.selviren.mobile.sdk.payload.BridgeMessagePayload
import com.selviren.mobile.sdk.payload.ErrorPayload
import com.selviren.mobile.sdk.payload.MessageBridgePayload
import com.selviren.mobile.sdk.payload.Payload
import com.selviren.mobile.sdk.payload.SdkInfo
import com.selviren.mobile.sdk.core.analytics.event.payload.WebViewMessagePayload
import com.selviren.mobile.sdk.payload.WebViewPayload
import com.selviren.mobile.sdk.payload.WebViewWrapperPayload
import com.selviren.mobile.sdk.core.payload.paymentview.PaymentErrorPayload
import com.selviren.mobile.sdk.core.payload.paymentview.PaymentViewPayload
import com.selviren.mobile.sdk.analytics.logging.LogEvents.EventType
import com.selviren.mobile.sdk.analytics.logging.LogEvents.LogLevel
import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.bridge.constants.Operation
import com.selviren.mobile.sdk.component.support.DispatcherProvider
import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.util.WeakDelegate
import com.selviren.mobile.sdk.core.webview.WebViewBridgeMessage
import com.selviren.mobile.sdk.core.webview.WebViewWrapper
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal data class AnalyticsEvent(
    val name: String,
    val level: LogLevel,
    val payloads: AnalyticsEventPayloads,
    private val extraPayloads: MutableList<Payload>,
    private val extraParams: MutableMap<String, String>
) {
    /**
     * Entries are added in a fixed order: the standard payloads, then each extra payload under its
     * own key, then "extraParams" only when params exist. A later put replaces an earlier entry
     * with the same key, so an extra payload whose key matches a standard one wins.
     */
    fun buildPayloadMap(): Map<String, Map<String, String?>> =
        mutableMapOf<String, Map<String, String?>>().apply {
            putAll(payloads.toMap())

            for (payload in extraPayloads) {
                put(payload.key, payload.toMap())
            }

            if (extraParams.isNotEmpty()) {
                // The params are copied, so later changes to the event's map do not show up in the
                // returned map.
                put("extraParams", extraParams.toMutableMap())
            }
        }

    class EventBuilder : Component {

        override var parentComponent: Component? by WeakDelegate()

        /**
         * Builder methods only append to this list, so calling a method twice keeps both actions.
         * For plain assignments the later call's value is what remains after build().
         */
        private val actions = ArrayList<suspend AnalyticsEvent.() -> Unit>()

        val name: String
        val level: LogLevel
        /**
         * Called once per build(), so every build works on its own event instance.
         */
        private val eventSource: suspend () -> AnalyticsEvent

        constructor(parentComponent: Component?, name: String, level: LogLevel) {
            this.parentComponent = parentComponent
            this.name = name
            this.level = level
            // The lambda uses the constructor parameter, not the property, so each build passes
            // the component given here to AnalyticsEventPayloads.
            this.eventSource = {
                AnalyticsEvent(
                    name = name,
                    level = level,
                    payloads = AnalyticsEventPayloads(
                        parentComponent,
                        name,
                        level
                    ),
                    extraPayloads = mutableListOf(),
                    extraParams = mutableMapOf()
                )
            }
        }

        constructor(event: AnalyticsEvent) {
            this.name = event.name
            this.level = event.level
            // Each build starts from a copy of the event's payloads, extraPayloads list and
            // extraParams map, so actions never reach the source event.
            this.eventSource = {
                event.copy(
                    payloads = event.payloads.copy(metadata = event.payloads.metadata.copy()),
                    extraPayloads = event.extraPayloads.toMutableList(),
                    extraParams = event.extraParams.toMutableMap()
                )
            }
        }

        /**
         * May be called more than once. Each call starts from the source again and replays every
         * action, and withWebView actions suspend until their main-dispatcher work finishes.
         */
        suspend fun build(): AnalyticsEvent {
            val event = eventSource.invoke()

            for (action in actions) {
                event.apply { action() }
            }

            return event
        }

        fun withScreen(screen: String?): EventBuilder = apply {
            addAction { payloads.metadata.screen = screen }
        }

        fun withErrorDetails(errorCode: String?, errorMessage: String?): EventBuilder = apply {
            addAction {
                // The check uses the built event's level, so an info(...) builder given
                // withErrorDetails("E1", "x") leaves errorPayload untouched.
                if (level == LogLevel.Error) {
                    payloads.errorPayload = ErrorPayload.create(errorCode, errorMessage)
                }
            }
        }

        fun withIntegration(integration: SdkVariant?): EventBuilder = apply {
            addAction { payloads.sdk = SdkInfo.create(integration) }
        }

        /**
         * A null wrapper still records both payloads, built from null. Only a wrapper with a
         * non-null webView also queues a withWebView action, after this one.
         */
        fun withWebViewHolder(webViewHolder: WebViewWrapper?): EventBuilder = apply {
            addAction {
                payloads.apply {
                    messageBridge = MessageBridgePayload.fromWebViewWrapper(webViewHolder)
                    webViewWrapper = WebViewWrapperPayload.fromWebViewWrapper(webViewHolder)
                }
            }
            webViewHolder?.webView?.let { withWebView(it) }
        }



        fun withPaymentView(paymentView: Any?): EventBuilder = apply {
            // Only null or a PaymentViewAbstraction queues anything; any other object is silently
            // ignored. Null records a payload built from null and adds no web view action.
            if (paymentView == null || paymentView is PaymentViewAbstraction) {
                addAction { payloads.paymentView = PaymentViewPayload.fromAbstraction(paymentView as PaymentViewAbstraction?) }
                (paymentView as? PaymentViewAbstraction)?.paymentView()?.paymentSDKController?.webView?.let { withWebView(it) }
            }
        }

        fun withPaymentPayload(payload: PaymentErrorPayload?): EventBuilder = apply {
            addAction { payloads.paymentsErrorPayload = payload }
        }

        fun withValidation(
            action: Operation?,
            invalidFields: List<String>?,
            isFatalError: Boolean?,
            isPublicError: Boolean?
        ): EventBuilder {
            // The payload is created right away, not during build, so later changes to
            // invalidFields do not reach it.
            val payload = PaymentErrorPayload.create(
                action,
                invalidFields,
                isFatalError,
                isPublicError
            )
            return withPaymentPayload(payload)
        }

        /**
         * The array is turned into a list, and both flags default to null when left out.
         */
        fun withInvalidFields(
            action: Operation?,
            invalidFields: Array<String>,
            isFatalError: Boolean? = null,
            isPublicError: Boolean? = null
        ): EventBuilder = withValidation(action, invalidFields.toList(), isFatalError, isPublicError)


        fun withExtra(extra: Pair<String, String?>): EventBuilder = apply {
            addAction {
                val value = extra.second

                // A null value adds nothing and keeps any earlier value for that key. A non-null
                // value replaces it, so ("k" to "a") then ("k" to null) leaves "a".
                if (value != null) {
                    extraParams[extra.first] = value
                }
            }
        }

        fun withExtras(extrasMap: Map<String, String>): EventBuilder = apply {
            // Same-named keys overwrite entries set by earlier withExtra or withExtras actions,
            // since actions run in the order they were added.
            addAction { extraParams.putAll(extrasMap) }
        }

        fun withPayload(payload: Payload): EventBuilder = apply {
            addAction {
                // Duplicates are judged by runtime class, not equality. The first payload of a
                // class stays, including one already in a copied source event, and any later one
                // of that class is dropped.
                if (extraPayloads.none { it::class.java == payload::class.java }) {
                    extraPayloads.add(payload)
                }
            }
        }

        fun withWebView(webView: WebView?): EventBuilder = apply {
            addAction {
                // The web view payload is built on the main dispatcher.
                coroutineScope {
                    launch(DispatcherProvider.mainDispatcher()) {
                        payloads.webView = WebViewPayload.fromWebView(webView)
                    }
                }
            }
        }

        fun withBridgeMessage(message: WebViewBridgeMessage?): EventBuilder {
            addAction {
                payloads.messageBridge = MessageBridgePayload.fromBridgeMessage(message)
                payloads.bridgeMessage = BridgeMessagePayload.fromBridgeMessage(message)
            }

            // Returns the same builder either way. The web view message action is queued only when
            // the bridge message carries an inner message.
            message?.message?.let { return withWebViewMessage(it) }
            return this
        }

        fun withWebViewMessage(message: WebViewMessage?): EventBuilder = apply {
            addAction {
                payloads.webViewMessage = WebViewMessagePayload.create(message)
            }
        }

        fun withPayloads(payloads: List<Payload>): EventBuilder = apply {
            // Each item goes through withPayload, so payloads of the same class within this list
            // also collapse to the first.
            payloads.forEach { withPayload(it) }
        }

        private fun addAction(action: suspend AnalyticsEvent.() -> Unit) {
            actions.add(action)
        }
    }

    companion object factory {

        fun error(parentComponent: Component?, name: String) =
            EventBuilder(parentComponent, name, LogLevel.Error)

        fun info(parentComponent: Component?, name: String) =
            EventBuilder(parentComponent, name, LogLevel.Info)

        fun debug(parentComponent: Component?, name: String) =
            EventBuilder(parentComponent, name, LogLevel.Debug)

        /**
         * An event with the level named by [level] ("Debug", "Info" or "Error"); Debug otherwise.
         */
        fun create(parentComponent: Component?, name: String?, level: String?) =
            EventBuilder(
                parentComponent,
                name.orEmpty(),
                LogLevel.values().firstOrNull { it.name.equals(level, ignoreCase = true) } ?: LogLevel.Debug
            )

        /**
         * A debug event carrying one value.
         */
        fun debugWithValue(parentComponent: Component?, name: String?, value: String?) =
            EventBuilder(parentComponent, name.orEmpty(), LogLevel.Debug).withExtra("value" to value)

        /**
         * The level is Error, so the error details queued here are applied when the event is
         * built.
         */
        fun internalError(parentComponent: Component?, errorCode: String?, errorMessage: String?) =
            EventBuilder(parentComponent, EventType.INTERNAL_ERROR.getLabel(), LogLevel.Error)
                .withErrorDetails(errorCode, errorMessage)
    }
}
