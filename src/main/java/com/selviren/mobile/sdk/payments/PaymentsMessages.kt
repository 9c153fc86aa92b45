/*
 * Builds the messages that the native side sends to a web-view wrapper for each payment step:
 * initialize, load, payment review, reauthorize, authorize and finalize. Each factory puts string
 * parameters into a map tagged with an actionType, then turns the map into a WebViewMessage
 * through toMessage. toMessage fixes action, sender and receiver and gives every message a new id.
 * The factories that take session data also pass it through parseSessionData and send both the
 * converted form and the raw form.
 */
package com.selviren.mobile.sdk.payments

import com.selviren.mobile.sdk.analytics.event.AnalyticsEvent
import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.component.support.ComponentLogging
import com.selviren.mobile.sdk.util.encodeUtf8Base64
import com.selviren.mobile.sdk.core.communication.WebViewMessage

internal class PaymentsMessages {

    companion object {

        fun createInitialize(clientToken: String, returnUrl: String): WebViewMessage {
            val params = mapOf(
                "actionType" to "initialize",
                "clientToken" to clientToken,
                "returnUrl" to returnUrl
            )
            return params.toMessage()
        }

        fun createLoad(
            component: Component?,
            category: String,
            sessionDataString: String?
        ): WebViewMessage {
            // When sessionDataString is null or the conversion fails, parsedSessionDataString is
            // null and the map gets the literal text "null", because every map value must be a
            // String. For input "abc", sessionData carries the encodeUtf8Base64 result and
            // sessionDataString carries "abc".
            val parsedSessionDataString = parseSessionData(component, sessionDataString)
            val params = mapOf(
                "actionType" to "load",
                "paymentMethodCategories" to category,
                "sessionData" to (parsedSessionDataString ?: "null"),
                "sessionDataString" to (sessionDataString ?: "null"),
            )
            return params.toMessage()
        }

        fun createLoadPaymentReview(category: String): WebViewMessage {
            val params = mapOf(
                "actionType" to "loadPaymentReview",
                "paymentMethodCategories" to category
            )
            return params.toMessage()
        }

        fun createReauthorize(
            component: Component?,
            category: String,
            sessionData: String?
        ): WebViewMessage {
            // Session data is handled as in createLoad: the converted value goes under sessionData
            // and the raw value under sessionDataString, and each falls back to the text "null".
            val parsedSessionData = parseSessionData(component, sessionData)
            val params = mapOf(
                "actionType" to "reauthorize",
                "paymentMethodCategories" to category,
                "sessionData" to (parsedSessionData ?: "null"),
                "sessionDataString" to (sessionData ?: "null"),
            )
            return params.toMessage()
        }

        fun createAuthorize(
            component: Component?,
            category: String,
            sessionData: String?,
            autoFinalize: Boolean
        ): WebViewMessage {
            val parsedSessionData = parseSessionData(component, sessionData)
            // autoFinalize is sent as the text "true" or "false" because the parameter map holds
            // only strings. Session data is handled as in createLoad.
            val params = mapOf(
                "actionType" to "authorize",
                "paymentMethodCategories" to category,
                "sessionData" to (parsedSessionData ?: "null"),
                "sessionDataString" to (sessionData ?: "null"),
                "autoFinalize" to autoFinalize.toString()
            )
            return params.toMessage()
        }

        fun createFinalize(
            component: Component?,
            category: String,
            sessionDataString: String?
        ): WebViewMessage {
            val parsedSessionDataString = parseSessionData(component, sessionDataString)
            val params = mapOf(
                "actionType" to "finalize",
                "paymentMethodCategories" to category,
                "sessionData" to (parsedSessionDataString ?: "null"),
                "sessionDataString" to (sessionDataString ?: "null")
            )
            return params.toMessage()
        }

        /**
         * Wraps the parameters in a WebViewMessage with a fixed action, sender and receiver.
         * createId is called once per message, so two messages built from identical maps still get
         * separate ids.
         */
        private fun Map<String, String>.toMessage(): WebViewMessage {
            return WebViewMessage(
                action = "actionToComponent",
                sender = "Native",
                receiver = "KlarnaPaymentsWrapper",
                id = WebViewMessage.createId(),
                params = this
            )
        }

        /**
         * Returns the encodeUtf8Base64 result of sessionDataString, or null when the input is null
         * or the conversion throws. A failure is printed and logged as an internal error for
         * component, which may be null. The failure is never rethrown, so the calling factory
         * still builds and returns its message.
         */
        private fun parseSessionData(
            component: Component?,
            sessionDataString: String?
        ): String? {
            var sessionDataBase64Encoded: String? = null
            if (sessionDataString != null) {
                try {
                    sessionDataBase64Encoded = sessionDataString.encodeUtf8Base64()
                } catch (exception: Throwable) {
                    exception.printStackTrace()
                    ComponentLogging.logEvent(
                        component,
                        AnalyticsEvent.internalError(
                            component,
                            "failedToParseSessionData",
                            "Failed to parse session data ${exception.message}"
                        )
                    )
                }
            }

            return sessionDataBase64Encoded
        }
    }
}
