/*
 * Carries store delivery display data: title, status message, status text color, optional
 * availability text, and a mutable flag for showing the message.
 */
package fr.valnodor.aoc2.data.productsdetails.local

import fr.valnodor.aoc2.utils.StringData

open class LocalDeliveryInformation(val storeDeliveryTitle: String?,
                               val deliveryStatusMessage: StringData?,
                               val deliveryColorStatus: DeliveryStatusTextColorEnum?,
                               var deliveryAvailabilityStore: String? = null) {
    /**
     * JvmName keeps the Java getter named showDeliveryMsg instead of getShowDeliveryMsg.
     */
    @get:JvmName("showDeliveryMsg")
    var showDeliveryMsg: Boolean = false
}
