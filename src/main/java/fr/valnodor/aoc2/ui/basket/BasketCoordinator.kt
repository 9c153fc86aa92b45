/*
 * Lists the basket screen's navigation actions. Each one opens either a promotion-conditions
 * screen, a promo-code screen, or a URL in an internal browser with a page identifier.
 */
package fr.valnodor.aoc2.ui.basket

import fr.valnodor.aoc2.data.basket.remote.CouponItem
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinator
import fr.valnodor.aoc2.ui.basket.basketofferconditions.LegalConditionsModel

interface BasketCoordinator : AppCoordinator {
    fun onPromoConditionsClicked(legalConditions : LegalConditionsModel)
    fun onMyAccountCgvClicked(url: String)
    fun onMyAccountCguClicked(url: String)
    fun onGwpLinkClicked(url : String)
    fun onCodePromoClicked(localBasketId:String, couponItems:List<CouponItem>)
    fun onShippingConditionClicked(url: String)
    fun onMyAccountShippingConditionClicked(url: String)
}
