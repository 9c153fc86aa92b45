package fr.valnodor.aoc2.data.basket

/**
 * bean class to have basket sync info
 *
 * @param lastBasketOperationName used name of basket operations that sync information
 */
class BasketSyncStatus(
    var variantId: String?,
    var lastBasketOperationName: LastBasketOperationName?,
    var isSuccessful: Boolean
) {

    /**
     * Last basket operation name
     */
    enum class LastBasketOperationName {
        /**
         * Order and names are part of the enum's identity: ordinal or name based persistence or
         * comparisons would change if entries are renamed or reordered, so add new operations at
         * the end.
         */
        ADD_PRODUCT, DELETE_PRODUCT,
        SHIPMENT_METHOD_OMS_INVENTORY_CHECK,
        ORDER_SET_PERFORM_PAYMENT_CHECK,
        UPDATE_PRODUCT_QUANTITY,
        ADD_PAYMENT_INSTRUMENT,
        DELETE_PAYMENT_INSTRUMENT,
        SET_PAYMENT_INSTRUMENT,
        ADD_SHIPMENT_METHOD,
        DELETE_SHIPMENT_METHOD,
        SET_PAYMENT_METHOD,
        REMOVE_SHIPMENT_METHOD,
        SYNC_BASKET
    }
}
