/*
 * Declares the callbacks a basket item row raises. Product, menu, delete and quantity taps each
 * pass the LocalBasketItem. Promo-code taps pass the basket id with its coupons, and
 * promo-condition taps pass a LegalConditionsModel.
 */
package fr.valnodor.aoc2.ui.basket.main.filled

import fr.valnodor.aoc2.data.basket.local.LocalBasketItem
import fr.valnodor.aoc2.data.basket.remote.CouponItem
import fr.valnodor.aoc2.ui.basket.basketofferconditions.LegalConditionsModel

interface BasketItemListener {
    fun onProductClicked(localBasketItem: LocalBasketItem)
    fun onMenuClicked(localBasketItem: LocalBasketItem)
    fun onDeleteClicked(localBasketItem: LocalBasketItem)
    fun onBasketTileQuantityClicked(localBasketItem: LocalBasketItem)
    fun onCodePromosClicked(localBasketId: String, couponItems: List<CouponItem>)
    fun onItemPromoConditionsClicked(legalConditionsModel : LegalConditionsModel)
}
