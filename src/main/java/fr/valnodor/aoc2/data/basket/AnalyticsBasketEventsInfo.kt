/*
 * Holds the mutable details of a single basket operation, covering the product involved and its
 * quantity, as one object that can be passed around.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.basket.local.LocalBasketItem
import fr.valnodor.aoc2.data.productsdetails.local.LocalProductSecondaryDetails
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails

/**
 * Every property is a var, so it can be set after construction; quantity defaults to 1 and every
 * other property defaults to null.
 */
class AnalyticsBasketEventsInfo(
    var operationType: BasketViewModelImpl.BasketOperationType? = null,
    var productId: String? = null,
    var localBasketItem: LocalBasketItem? = null,
    var quantity: Int = 1,
    var origin: String? = null,
    var localProductMainDetails: LocalProductMainDetails? = null,
    var localProductSecondaryDetails: LocalProductSecondaryDetails? = null,
    var removeMethod: String? = null
)
