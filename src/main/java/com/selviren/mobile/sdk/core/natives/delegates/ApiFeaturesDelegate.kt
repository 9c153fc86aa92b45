/*
 * Answers the pages' API features request. It stores the parsed features in the controller's
 * features manager, replacing earlier ones, then replies with their names.
 */
package com.selviren.mobile.sdk.core.natives.delegates

import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.communication.constants.MessageActions
import com.selviren.mobile.sdk.core.communication.params.parseFeatures
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController
import com.selviren.mobile.sdk.core.natives.NativeFunctionsDelegate

/**
 * The pages announce the API features they support; the reply confirms them.
 */
internal class ApiFeaturesDelegate : NativeFunctionsDelegate {

    override fun canHandleMessage(message: WebViewMessage): Boolean = message.action == MessageActions.GET_API_FEATURES

    override fun handleMessage(message: WebViewMessage, nativeFunctionsController: NativeFunctionsController) {
        val features = message.params.parseFeatures
        nativeFunctionsController.apiFeaturesManager?.setFeatures(features)
        // The reply lists only the names, joined by commas: features named a and b give "a,b", and
        // an empty list gives an empty string. The reply is sent even when there is no features
        // manager.
        nativeFunctionsController.reply(
            message,
            MessageActions.GET_API_FEATURES_RESPONSE,
            mapOf("features" to features.joinToString(",") { it.name })
        )
    }
}
