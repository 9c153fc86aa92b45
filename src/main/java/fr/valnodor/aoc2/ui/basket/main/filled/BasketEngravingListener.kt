/*
 * Callback for deleting an engraving, given the engraved variant id and the engraving data.
 */
package fr.valnodor.aoc2.ui.basket.main.filled

import fr.valnodor.aoc2.data.productsdetails.local.SingleEngrave

interface BasketEngravingListener {
    fun onDeleteClicked(engravedVariantId: String, selectedSingleEngraveData: SingleEngrave)
}
