package fr.valnodor.aoc2.data.productsdetails.local

import fr.valnodor.aoc2.utils.StringData

/**
 * Store side of the delivery zone: the stock status (its colour tints the status dot), the
 * wording naming the store and the text of the select / change / notify-me button.
 */
class LocalStoreDeliveryInformation(
    storeAvailabilityMsg: String?,
    deliveryStatusMessage: StringData?,
    val stockStatus: StockStatus,
    storeWording: String?,
    val selectStoreButtonText: String?
) : LocalDeliveryInformation(storeAvailabilityMsg, deliveryStatusMessage, stockStatus.color, storeWording)
