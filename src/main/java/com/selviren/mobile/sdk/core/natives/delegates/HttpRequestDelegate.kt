/*
 * Runs an HTTP request on behalf of a page and returns the outcome as an HTTP_RESPONSE reply. Url,
 * method, body and content type come from the message params, the SDK's client headers are added,
 * and the call is enqueued on the shared OkHttp client. Its callback replies with either status
 * and body or an error text, from an OkHttp thread.
 */
package com.selviren.mobile.sdk.core.natives.delegates

import com.selviren.mobile.sdk.root.SdkVariant
import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.communication.constants.MessageActions
import com.selviren.mobile.sdk.core.communication.params.getUrl
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController
import com.selviren.mobile.sdk.core.natives.NativeFunctionsDelegate
import com.selviren.mobile.sdk.network.ClientHeaders
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

/**
 * Makes the HTTP requests the pages ask for, with the SDK's client headers, and answers with the
 * status and body.
 */
internal class HttpRequestDelegate(private val integration: SdkVariant?) : NativeFunctionsDelegate {

    override fun canHandleMessage(message: WebViewMessage): Boolean = message.action == MessageActions.HTTP_REQUEST

    override fun handleMessage(message: WebViewMessage, nativeFunctionsController: NativeFunctionsController) {
        // Without a url there is no request and no reply.
        val url = message.params.getUrl ?: return
        val method = message.params["method"] ?: "GET"
        // Without contentType the body's media type is null.
        val body = message.params["body"]?.toRequestBody(message.params["contentType"]?.toMediaTypeOrNull())
        // OkHttp throws IllegalArgumentException for an unparsable url, a body with GET or no body
        // with POST; the page gets the message as an error.
        val request = try {
            Request.Builder().url(url).method(method, body)
        } catch (e: IllegalArgumentException) {
            nativeFunctionsController.reply(message, MessageActions.HTTP_RESPONSE, mapOf("error" to e.message.orEmpty()))
            return
        }
        ClientHeaders.buildHeaders(integration, nativeFunctionsController.analyticsManager?.getLogTag())
            .forEach { (name, values) -> values.forEach { request.addHeader(name, it) } }
        ClientHeaders.sharedClient.newCall(request.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                nativeFunctionsController.reply(message, MessageActions.HTTP_RESPONSE, mapOf("error" to e.message.orEmpty()))
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response once the body has been read as a string.
                response.use {
                    nativeFunctionsController.reply(
                        message,
                        MessageActions.HTTP_RESPONSE,
                        mapOf("status" to it.code.toString(), "body" to it.body?.string().orEmpty())
                    )
                }
            }
        })
    }
}
