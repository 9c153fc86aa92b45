/*
 * Describes one payment method; every field and every list element may be null.
 */
package com.torrarel.paymentsdk.models.responses

data class PaymentMethodItem(
    val component_type: String?,
    val countries: List<String?>?,
    val form_fields: List<FormFieldXXX?>?,
    val logo: String?,
    var name: String?,
    val payment_details: List<PaymentDetailX?>?,
    val token: String?,
    val required_fields: List<String?>?
)
