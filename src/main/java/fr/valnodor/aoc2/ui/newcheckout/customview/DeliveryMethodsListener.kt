/*
 * Callbacks through which a delivery methods view reports a chosen method, or a load error with an
 * optional retry action.
 */
package fr.valnodor.aoc2.ui.newcheckout.customview

interface DeliveryMethodsListener {
    fun onDeliveryMethodClick(shipmentMethodId: String, hasExcludedProducts: Boolean)

    fun onDeliveryMethodsError(retryBlock: (() -> Unit)? = null)
}
