/*
 * Extension lookup of the credit-card payment method's flexKey in a parsed PaymentMethods list.
 */
@file:JvmName("PaymentMethodsKt")

package fr.valnodor.aoc2.data.payment.remote

import fr.valnodor.aoc2.utils.PaymentUtils
import fr.valnodor.aoc2.utils.isObjectNotNullNorEmpty

fun PaymentMethods.getFlexKey(): String? {
    // Yields null when the list is null, fails isObjectNotNullNorEmpty, has no id match, or the
    // match holds no flexKey.
    return paymentMethods
        ?.takeIf { isObjectNotNullNorEmpty(it) }
        ?.firstOrNull { it.id == PaymentUtils.Companion.PaymentMethod.CREDIT_CARD.value }
        ?.flexKey
}
