package com.selviren.mobile.sdk.core.payload.postpurchase

import com.selviren.mobile.sdk.payload.Payload
import com.selviren.mobile.sdk.root.postpurchase.PostPurchaseOperation

/**
 * A [Payload] model for the post-purchase authorization request.
 *
 * @property clientId The clientId for authorization.
 * @property scope The requested scope for authorization.
 * @property redirectUri The redirect URI for authorization.
 * @property locale The locale for authorization.
 * @property state The state for authorization.
 * @property loginHint The login hint for authorization.
 * @property responseType The response type for authorization.
 */
internal data class PostPurchaseAuthorizePayload(
    val clientId: String,
    val scope: String,
    val redirectUri: String,
    val locale: String?,
    val state: String?,
    val loginHint: String?,
    val responseType: String?
) : Payload {

    /**
     * An attribute name used to label this payload.
     */
    override val key = "postPurchase"

    /**
     * Serialized map of this object.
     */
    override fun toMap(): Map<String, String?> = mutableMapOf<String, String?>().apply {
        // The action key is always set to the authorization request operation name, so every map
        // from this payload carries it along with the request fields.
        this["action"] = PostPurchaseOperation.PostPurchaseAuthorizationRequest.name
        // The client id, scope and redirect URI are non-nullable, so these three keys always hold
        // a value.
        this["clientId"] = clientId
        this["scope"] = scope
        this["redirectUri"] = redirectUri
        // The optional fields are written even when null, so their keys are always present, which
        // differs from the error payload that drops null keys.
        this["locale"] = locale
        this["state"] = state
        this["loginHint"] = loginHint
        this["responseType"] = responseType
    }

    companion object {

        /**
         * Creates an instance of [PostPurchaseAuthorizePayload] from the provided params.
         */
        fun create(
            clientId: String,
            scope: String,
            redirectUri: String,
            locale: String?,
            state: String?,
            loginHint: String?,
            responseType: String?
        ): PostPurchaseAuthorizePayload =
            PostPurchaseAuthorizePayload(
                clientId = clientId,
                scope = scope,
                redirectUri = redirectUri,
                locale = locale,
                state = state,
                loginHint = loginHint,
                responseType = responseType
            )
    }
}
