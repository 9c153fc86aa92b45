/*
 * Builds the messages the native side sends into a web view for three post-purchase operations:
 * initialize, render an operation and request authorization. Each builder starts a map with its
 * required string params, adds each optional param only when it is neither null nor blank, and
 * passes the map to createMessage. createMessage wraps the map with the operation's name as the
 * action, fixed sender and receiver strings and a fresh id.
 */
package com.selviren.mobile.sdk.root.postpurchase

import com.selviren.mobile.sdk.core.communication.WebViewMessage

internal class PostPurchaseMessages {

    companion object {

        fun buildInitializeMessage(
            locale: String,
            purchaseCountry: String,
            design: String? = null
        ): WebViewMessage {
            val map = mutableMapOf(
                "locale" to locale,
                "purchaseCountry" to purchaseCountry
            ).apply {
                // A null, empty or whitespace-only design leaves the key out entirely, so the
                // receiver then gets only locale and purchaseCountry.
                if (!design.isNullOrBlank()) {
                    put("design", design)
                }
            }
            return createMessage(PostPurchaseOperation.PostPurchaseInitialize, map)
        }

        fun buildRenderOperationMessage(
            operationToken: String,
            locale: String? = null,
            redirectUri: String? = null
        ): WebViewMessage {
            val map = mutableMapOf(
                "operationToken" to operationToken
            ).apply {
                if (!locale.isNullOrBlank()) {
                    put("locale", locale)
                }
                if (!redirectUri.isNullOrBlank()) {
                    put("redirectUri", redirectUri)
                }
            }
            return createMessage(PostPurchaseOperation.PostPurchaseRenderOperation, map)
        }

        fun buildAuthorizationRequestMessage(
            clientId: String,
            scope: String,
            redirectUri: String,
            locale: String? = null,
            state: String? = null,
            loginHint: String? = null,
            responseType: String? = null
        ): WebViewMessage {
            val map = mutableMapOf(
                "clientId" to clientId,
                "scope" to scope,
                "redirectUri" to redirectUri
            ).apply {
                // Each optional key is checked on its own. For example, state = "" with loginHint
                // = "x" gives clientId, scope, redirectUri and loginHint, and no state key.
                if (!locale.isNullOrBlank()) put("locale", locale)
                if (!state.isNullOrBlank()) put("state", state)
                if (!loginHint.isNullOrBlank()) put("loginHint", loginHint)
                if (!responseType.isNullOrBlank()) put("responseType", responseType)
            }
            return createMessage(PostPurchaseOperation.PostPurchaseAuthorizationRequest, map)
        }

        private fun createMessage(
            operation: PostPurchaseOperation,
            map: MutableMap<String, String>
        ): WebViewMessage {
            // The action is the enum constant's name, so renaming a PostPurchaseOperation constant
            // changes the action string the receiver sees.
            return WebViewMessage(
                action = operation.name,
                sender = "Native",
                receiver = "KlarnaPostPurchaseWrapper",
                id = WebViewMessage.createId(),
                params = map
            )
        }
    }
}
