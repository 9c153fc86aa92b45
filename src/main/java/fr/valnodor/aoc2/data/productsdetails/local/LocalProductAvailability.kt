/*
 * Turns one delivery availability payload into display data for store pickup and home delivery,
 * and picks one overall stock status for the product. Each getter recomputes its result on every
 * read from deliveryData, with wording taken from Aoc2SharedPreferences resolved through Koin.
 * Store information depends on web exclusivity, whether a favorite or selected store exists, and
 * that store's stock status. Home information depends only on the warehouse stock.
 * productStockStatus checks price validity first, then home delivery, then store results, and uses
 * store results only when click and collect is enabled.
 */
package fr.valnodor.aoc2.data.productsdetails.local

import fr.valnodor.aoc2.R
import fr.valnodor.aoc2.data.productsdetails.remote.maindetails.CDeliveryAvailabilityData
import fr.valnodor.aoc2.data.productsdetails.remote.maindetails.CurrentStoreStock
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.ProductUtils
import fr.valnodor.aoc2.utils.StringData
import fr.valnodor.aoc2.utils.StringUtils
import org.koin.java.KoinJavaComponent

/**
 * Keeps no cached results, so each getter reads deliveryData again.
 */
class LocalProductAvailability(private val deliveryData: CDeliveryAvailabilityData) {

    companion object {
        /**
         * Highest in-store quantity that shows the "almost out" label with the count.
         */
        private const val STOCK_PRODUCTS_LIMIT = 10
    }

    /**
     * Resolved from Koin while the instance is built, so Koin must be started before construction.
     */
    val aoc2SharedPreferences: Aoc2SharedPreferences =
        KoinJavaComponent.inject<Aoc2SharedPreferences>(Aoc2SharedPreferences::class.java).value

    /**
     * Null when StockStatus.getFromStatus returns null for the status chosen below.
     */
    val storeDeliveryInformation: LocalStoreDeliveryInformation?
        get() = getStoreDeliveryInformation(this.deliveryData)

    /**
     * Precedence is web exclusivity, then a favorite or selected store, then the
     * availableInAllStoresStock fallback. The status starts as OUT_OF_STOCK and only changes in
     * the IN_STOCK, ON_OTHERS_STOCK and SHOULD_DEFINE_STORE branches.
     */
    private fun getStoreDeliveryInformation(deliveryAvailabilityData: CDeliveryAvailabilityData?): LocalStoreDeliveryInformation? {
        // Starts from the payload's selected store; the favorite store branch may fill it in
        // later.
        var storeName =
            if (deliveryAvailabilityData == null) null else deliveryAvailabilityData.currentStoreStock?.selectedStoreName
        var storeDeliveryInfoButton: String? = null
        var storeWording: String? = null
        var deliveryMsgStoreLabel: StringData? = null
        // Stays out of stock for web-exclusive products, for out-of-stock branches and for store
        // statuses the when below does not list.
        var disponibilityStoreStatus = StockStatus.OUT_OF_STOCK.status
        if (deliveryAvailabilityData != null) {
            // A missing store stock becomes a fresh entry marked out of stock, so the branches and
            // the final constructor always have an object to read.
            val currentStoreStock = deliveryAvailabilityData.currentStoreStock
                ?: CurrentStoreStock().apply { status = StockStatus.OUT_OF_STOCK.status }
            // Comparing with true treats a null flag as false; web-exclusive products only get the
            // online-only label, with no button or store title.
            if (deliveryAvailabilityData.isWebExclusive == true) {
                deliveryMsgStoreLabel =
                    StringData(R.string.pdp_favorite_store_disponibility_only_online)
            } else if (aoc2SharedPreferences.myFavoriteStoreId != null || currentStoreStock.selectedStoreName != null) {
                // Only fills a missing name: the favorite store name from preferences when filled,
                // otherwise the store stock entry's selected name.
                storeName = storeName ?: if (StringUtils.isFilled(aoc2SharedPreferences.myFavoriteStoreName)) {
                    aoc2SharedPreferences.myFavoriteStoreName
                } else {
                    currentStoreStock.selectedStoreName
                }
                // Any status not listed leaves the label and button null and keeps the
                // out-of-stock status.
                when (currentStoreStock.status) {
                    StockStatus.IN_STOCK.status -> {
                        deliveryMsgStoreLabel = StringData(R.string.delivery_zone_store_status_msg_available)
                        // Example with the limit of 10: quantity 7 or 10 switches to the
                        // almost-out label with getRestInStock(quantity) and the count; 12 or null
                        // keeps the plain available label.
                        currentStoreStock.quantity.let { quantity ->
                            if (quantity != null && quantity <= STOCK_PRODUCTS_LIMIT) {
                                deliveryMsgStoreLabel =
                                    StringData(R.string.pdp_favorite_store_disponibility_almost_quantity,
                                        ProductUtils.getRestInStock(quantity), quantity)
                            }
                        }
                        // Title is the configured base text, a space, then the store name
                        // lowercased and passed through capitalizeAllFirstLetter.
                        val wording = String.format("%s %s",
                            aoc2SharedPreferences.wordingConfig?.getValue(
                                "pdp_favorite_store_disponibility_base_text"),
                            StringUtils.capitalizeAllFirstLetter(storeName?.lowercase()))
                        // Offers picking a different store while this one has stock.
                        storeDeliveryInfoButton =
                            aoc2SharedPreferences.wordingConfig?.getValue("delivery-zone-store-select-other")
                        disponibilityStoreStatus = StockStatus.IN_STOCK.status
                        storeWording = wording
                    }
                    // Out at this store but listed as in other stores' stock: the label says out
                    // of stock, but the title and change-store button match the in-stock case.
                    StockStatus.ON_OTHERS_STOCK.status -> {
                        deliveryMsgStoreLabel = StringData(R.string.out_of_stock)
                        val wording = String.format("%s %s",
                            aoc2SharedPreferences.wordingConfig?.getValue(
                                "pdp_favorite_store_disponibility_base_text"),
                            StringUtils.capitalizeAllFirstLetter(storeName?.lowercase()))
                        storeDeliveryInfoButton =
                            aoc2SharedPreferences.wordingConfig?.getValue("delivery-zone-store-select-other")
                        disponibilityStoreStatus = StockStatus.ON_OTHERS_STOCK.status
                        storeWording = wording
                    }
                    // No store title here, and the button carries the notify-me wording.
                    StockStatus.OUT_OF_STOCK.status -> {
                        deliveryMsgStoreLabel = StringData(R.string.out_of_stock)
                        storeDeliveryInfoButton =
                            aoc2SharedPreferences.wordingConfig?.getValue("notify-me-pdp-warehouse")
                    }
                }
            } else {
                // No favorite or selected store: a true availableInAllStoresStock prompts the user
                // to select a store; otherwise the product shows as out of stock with notify-me.
                if (deliveryAvailabilityData.availableInAllStoresStock == true) {
                    storeDeliveryInfoButton =
                        aoc2SharedPreferences.wordingConfig?.getValue("delivery-zone-store-select")
                    disponibilityStoreStatus = StockStatus.SHOULD_DEFINE_STORE.status
                } else {
                    deliveryMsgStoreLabel = StringData(R.string.out_of_stock)
                    storeDeliveryInfoButton =
                        aoc2SharedPreferences.wordingConfig?.getValue("notify-me-pdp-warehouse")
                }
            }
            // storeAvailabilityMsg comes from the payload's store stock or from the fallback entry
            // made above.
            return StockStatus.getFromStatus(disponibilityStoreStatus)?.let { stockStatus ->
                LocalStoreDeliveryInformation(currentStoreStock.storeAvailabilityMsg,
                    deliveryMsgStoreLabel, stockStatus, storeWording,
                    storeDeliveryInfoButton)
            }
        }
        // Reached only for a null argument, which the property never passes.
        return null
    }

    /**
     * Null when warehouseStock is missing or getFromStatus does not recognise its status.
     */
    val homeDeliveryInformation: LocalHomeDeliveryInformation?
        get() {
            // Resolved again from Koin on each read instead of reusing the field.
            val prefs = KoinJavaComponent.inject<Aoc2SharedPreferences>(Aoc2SharedPreferences::class.java).value
            return this.deliveryData.warehouseStock?.let { warehouseStock ->
                StockStatus.getFromStatus(
                    warehouseStock.status)?.let {
                    var homeDeliveryStatusMsg: String? = null
                    val deliveryDisponibilityStatus: StringData =
                        if (StockStatus.IN_STOCK.status == warehouseStock.status) {
                            homeDeliveryStatusMsg = warehouseStock.deliveryMsg
                            StringData(
                                R.string.delivery_zone_store_status_msg_available)
                        } else {
                            StringData(R.string.out_of_stock)
                        }
                    // The notify-me flag is true only for exactly OUT_OF_STOCK, not for other
                    // statuses that are not in stock.
                    LocalHomeDeliveryInformation(prefs.wordingConfig?.getValue(
                        "delivery-zone-home-title"),
                        deliveryDisponibilityStatus,
                        homeDeliveryStatusMsg,
                        it,
                        StockStatus.OUT_OF_STOCK.status == warehouseStock.status)
                }
            }
        }

    /**
     * First match wins. For example, with a valid price, home delivery out of stock and the store
     * ON_OTHERS_STOCK, the result is ON_OTHERS_STOCK, or OUT_OF_STOCK if click and collect is
     * disabled.
     */
    val productStockStatus: StockStatus
        get() {
            val isClickAndCollectEnabled = !aoc2SharedPreferences.isClickAndCollectDisabled
            return when {
                // An invalid price overrides every stock source.
                !deliveryData.isValidPrice -> StockStatus.OUT_OF_STOCK
                homeDeliveryInformation?.stockStatus == StockStatus.IN_STOCK -> StockStatus.IN_STOCK
                // Each store check rebuilds storeDeliveryInformation, so this can run that logic
                // up to three times.
                isClickAndCollectEnabled && storeDeliveryInformation?.stockStatus == StockStatus.IN_STOCK ->
                    StockStatus.IN_STOCK
                isClickAndCollectEnabled && storeDeliveryInformation?.stockStatus == StockStatus.SHOULD_DEFINE_STORE ->
                    StockStatus.SHOULD_DEFINE_STORE
                isClickAndCollectEnabled && storeDeliveryInformation?.stockStatus == StockStatus.ON_OTHERS_STOCK ->
                    StockStatus.ON_OTHERS_STOCK
                else -> StockStatus.OUT_OF_STOCK
            }
        }
}
