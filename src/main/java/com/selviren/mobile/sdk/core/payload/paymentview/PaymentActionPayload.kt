/*
 * Carries the state of one payment view action as ten nullable fields and flattens it into a
 * string map recorded under the "payments" key. The companion's create function builds it. Only
 * the action must be passed, and every other argument defaults to null. toMap turns each field
 * into a string or leaves it null, so a reader of the map can tell an unset value from a set one.
 */
package com.selviren.mobile.sdk.core.payload.paymentview

import com.selviren.mobile.sdk.bridge.constants.Operation
import com.selviren.mobile.sdk.payload.Payload

/**
 * A payload data structure that holds information from the [PaymentView].
 *
 */
@Suppress("Unused")
internal data class PaymentActionPayload(val action: Operation?,
                                         val sessionId: String?,
                                         val merchantName: String?,
                                         val purchaseCountry: String?,
                                         val sessionData: String?,
                                         val autoFinalize: Boolean?,
                                         val authToken: String?,
                                         val showForm: Boolean?,
                                         val approved: Boolean?,
                                         val finalizeRequired: Boolean?
) : Payload {

    /**
     * @see Payload.toParams
     */
    override fun toMap(): MutableMap<String, String?> {
        // Booleans become "true" or "false" through toString, and the action becomes its name. A
        // null field stays as a null value under its key rather than being dropped, so the map
        // always holds all ten keys.
        return mutableMapOf(
            "action" to action?.name,
            "sessionId" to sessionId,
            "merchantName" to merchantName,
            "purchaseCountry" to purchaseCountry,
            "sessionData" to sessionData,
            "autoFinalize" to autoFinalize?.toString(),
            "authToken" to authToken,
            "showForm" to showForm?.toString(),
            "approved" to approved?.toString(),
            "finalizeRequired" to finalizeRequired?.toString()
        )
    }

    override fun toString(): String {
        // Lists every constructor field in declaration order, so a field added to the constructor
        // has to be added here as well.
        return "PaymentActionPayload(" +
            "action=$action, " +
            "sessionId=$sessionId, " +
            "merchantName=$merchantName, " +
            "purchaseCountry=$purchaseCountry, " +
            "sessionData=$sessionData, " +
            "autoFinalize=$autoFinalize, " +
            "authToken=$authToken, " +
            "showForm=$showForm, " +
            "approved=$approved, " +
            "finalizeRequired=$finalizeRequired" +
            ")"
    }

    /**
     * The error payload uses the separate key "paymentsError", so errors and actions are recorded
     * under different names.
     */
    override val key: String = "payments"

    companion object {
        /**
         * Passing only an action gives a map with "action" set and the other nine keys mapped to
         * null.
         */
        @Suppress("Unused")
        fun create(
            action: Operation?,
            sessionId: String? = null,
            merchantName: String? = null,
            purchaseCountry: String? = null,
            sessionData: String? = null,
            autoFinalize: Boolean? = null,
            authToken: String? = null,
            showForm: Boolean? = null,
            approved: Boolean? = null,
            finalizeRequired: Boolean? = null
        ) = PaymentActionPayload(
            action,
            sessionId,
            merchantName,
            purchaseCountry,
            sessionData,
            autoFinalize,
            authToken,
            showForm,
            approved,
            finalizeRequired
        )
    }
}
