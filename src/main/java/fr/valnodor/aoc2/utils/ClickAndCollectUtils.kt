/*
 * Companion helpers for click and collect. One returns the store id of a shipment whose shipping
 * method's delivery group is click and collect. The other compares basket quantities against a
 * store's inventory map to list items the store cannot supply.
 */
package fr.valnodor.aoc2.utils

import fr.valnodor.aoc2.data.basket.local.LocalBasketItem
import fr.valnodor.aoc2.data.basket.remote.Shipment
import fr.valnodor.aoc2.data.checkout.custommodels.StoreClickAndCollectUnavailableProducts

class ClickAndCollectUtils {

    companion object {

        const val CLICK_AND_COLLECT_ID = "clickcollect"
        /**
         * Compared case-sensitively against shipping_method.cDeliveryGroupID.
         */
        const val CLICK_AND_COLLECT_SHIPMENT = "clickandcollect"

        @JvmStatic
        fun getClickAndCollectStoreId(shipment: Shipment): String? {
            // A null shipping_method or delivery group id makes the comparison false, so the
            // result is null.
            return if(shipment.storeId != null && shipment.shipping_method?.cDeliveryGroupID.equals(CLICK_AND_COLLECT_SHIPMENT)){
                shipment.storeId
            }else null
        }

        @JvmStatic
        fun getStoreUnavailableProductsDataList(storeAvailableInventory: Map<String,Int?>, localBasketItemsList: List<LocalBasketItem>):List<StoreClickAndCollectUnavailableProducts>{
            val unavailableProductForQuantity: List<LocalBasketItem> = localBasketItemsList.filter { basketItem ->
                val productQuantity = basketItem.quantity
                val productQuantityInStore = storeAvailableInventory[basketItem.productId]
                // Items priced exactly 0.0 are never flagged. Others are flagged when the store
                // has no entry or a null count, or when quantity 3 exceeds stock 2. A quantity of
                // 2 against stock 2 passes.
                basketItem.cPrice != 0.0 && (storeAvailableInventory[basketItem.productId] == null || (productQuantity != null && productQuantityInStore != null && productQuantity > productQuantityInStore))
            }
            // The filter runs first, but if the inventory or basket fails either isNotEmpty check,
            // its result is dropped and an empty list is returned.
            return if (CollectionUtils.isNotEmpty(storeAvailableInventory) && CollectionUtils.isNotEmpty(localBasketItemsList)) {
                // The display name falls back to name when variantName is null.
                unavailableProductForQuantity
                    .map { basketItem -> StoreClickAndCollectUnavailableProducts(basketItem.productId,basketItem.basketItemId,basketItem.quantity,basketItem.realImageUrl, basketItem.variantName ?: basketItem.name ,basketItem) }
                    .toMutableList()
            } else listOf()
        }
    }
}
