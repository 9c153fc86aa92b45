/*
 * Holds home delivery display data: title, status message, availability text, stock status, and
 * whether a notify-me button shows (false by default).
 */
package fr.valnodor.aoc2.data.productsdetails.local

import fr.valnodor.aoc2.utils.StringData

class LocalHomeDeliveryInformation(val title: String?,
                              val deliveryStatusMessage: StringData?,
                              val deliveryAvailability: String?,
                              /**  The enum of the product stock status  */
                              val stockStatus: StockStatus?,
                              val shouldShowNotifyMeButton: Boolean = false)
