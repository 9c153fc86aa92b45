/*
 * Stores and reads string values for the page in the app's private shared preferences, under the
 * key named in the message, and always answers with the matching response action. A put reports
 * success only when the application is known and a key was given. A get echoes the key, as empty
 * text when none was given, and adds the value only when one is stored.
 */
package com.selviren.mobile.sdk.core.natives.delegates

import android.content.Context
import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon
import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.communication.constants.MessageActions
import com.selviren.mobile.sdk.core.communication.params.getKey
import com.selviren.mobile.sdk.core.communication.params.getValue
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController
import com.selviren.mobile.sdk.core.natives.NativeFunctionsDelegate

/**
 * Keeps values for the pages across sessions.
 */
internal class PersistenceDelegate : NativeFunctionsDelegate {

    override fun canHandleMessage(message: WebViewMessage): Boolean =
        message.action == MessageActions.PUT_DATA || message.action == MessageActions.GET_DATA

    override fun handleMessage(message: WebViewMessage, nativeFunctionsController: NativeFunctionsController) {
        // This is null when no application is set. Both branches still reply, without touching
        // storage.
        val preferences = KlarnaMobileSDKCommon.application?.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        val key = message.params.getKey
        if (message.action == MessageActions.PUT_DATA) {
            val saved = preferences != null && key != null
            // apply writes asynchronously, so success means the edit was queued. A null value
            // passed to putString removes the key.
            if (saved) preferences!!.edit().putString(key, message.params.getValue).apply()
            nativeFunctionsController.reply(message, MessageActions.PUT_DATA_RESPONSE, mapOf("success" to saved.toString()))
        } else {
            // With no key or no preferences, the value is null.
            val value = key?.let { preferences?.getString(it, null) }
            // listOfNotNull drops the value pair when nothing is stored. For example, asking for
            // an unset key "k" replies {key=k} only.
            nativeFunctionsController.reply(
                message, MessageActions.GET_DATA_RESPONSE, listOfNotNull("key" to key.orEmpty(), value?.let { "value" to it }).toMap()
            )
        }
    }

    companion object {
        private const val PREFERENCES = "com.selviren.mobile.sdk.persistence"
    }
}
