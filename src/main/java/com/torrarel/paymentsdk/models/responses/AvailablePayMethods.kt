/*
 * Groups payment methods into available, saved and used lists; only the available list is
 * non-null.
 */
package com.torrarel.paymentsdk.models.responses

data class AvailablePayMethods(val payment_methods_available: List<PaymentMethodItem>, var payment_methods_saved: List<PaymentMethodItem>?, var payment_methods_used: List<PaymentMethodItem>?)
