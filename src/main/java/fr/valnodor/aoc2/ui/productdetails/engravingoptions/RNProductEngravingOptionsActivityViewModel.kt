/*
 * Contract letting the engraving activity pass basket updates to its view model.
 */
package fr.valnodor.aoc2.ui.productdetails.engravingoptions

import fr.valnodor.aoc2.data.basket.local.LocalBasket

interface RNProductEngravingOptionsActivityViewModel {
    fun onEngravingProductAddedToBasket(basket: LocalBasket)

}
