/*
 * Sets the basket's wish text from two amounts. If the first is larger than the second by more
 * than 0 and less than 14, the text becomes the free-delivery message with the difference filled
 * in. Otherwise it becomes the upsell title.
 */
package fr.valnodor.aoc2.ui.basket.main.filled

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.basket.local.LocalBasket
import fr.valnodor.aoc2.utils.CurrencyUtils

internal class CheckForFreeDeliveryFunction(
    private val basket: LocalBasket?,
    private val fragment: BasketFilledFragment
) : Function1<List<Double>, Unit> {
    override fun invoke(doubles: List<Double>) {
        val rest = doubles[0] - doubles[1]
        // Example: [50.0, 40.0] gives 10, which is formatted in the basket currency and put in
        // place of {{amount}}. [50.0, 30.0] gives 20 and shows the upsell title. The list needs at
        // least two entries, and a null formatted amount leaves the text unchanged.
        if (rest > 0 && rest < 14) {
            val restFormatted = CurrencyUtils.getPriceDecimalFormatAndCurrencyFromCurrencyCode(
                basket?.currency,
                rest
            )
            if (restFormatted != null) {
                fragment.fragmentBasketFilledBinding.textBasketWish.text = fragment.resources.getString(R.string.related_products_rest_of_money_to_free_delivery)
                    .replace("{{amount}}",restFormatted)
            }
        }else {
            fragment.fragmentBasketFilledBinding.textBasketWish.text = fragment.resources.getString(R.string.checkout_cart_upsell_products_title)
        }
    }

}
