/*
 * Holds the event name strings attached to built hits. The Firebase builder maps six events onto
 * these, while the Batch builder uses only ADD_PAYMENT_INFO.
 */
package fr.valnodor.aoc2.analytics.data.constant

/**
 * List of events ValnodorExtended trackings
 */

internal object EventNames {

    /*Checkout Events*/
    const val ADD_SHIPPING_INFO = "add_shipping_info"
    const val BEGIN_CHECKOUT = "begin_checkout"
    const val ADD_PAYMENT_INFO = "add_payment_info"
    const val DELIVERY_STEP_VALIDATED = "delivery_step_validated"
    const val PAYMENT_STEP_VALIDATED = "payment_step_validated"
    const val OERDER_SUMMARY = "order_summary"

}
