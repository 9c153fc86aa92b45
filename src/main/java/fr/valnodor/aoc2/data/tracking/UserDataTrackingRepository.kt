/*
 * Fetches a customer's order history and favorite store through injected service calls, then saves
 * the results into Aoc2SharedPreferences and reports some of them through BatchUtils. Each public
 * method starts its own RxJava chain: the network work runs on the io scheduler and results come
 * back on the Android main thread, where they are written to preferences. Errors are only logged
 * under TAG and never rethrown. The methods share no state except the preferences object, so they
 * can be called in any order.
 */
package fr.valnodor.aoc2.data.tracking

import fr.valnodor.aoc2.data.BaseSimpleRepository
import fr.valnodor.aoc2.data.accountsettings.addressesettings.remote.RNUserAddress
import fr.valnodor.aoc2.data.network.accountsettings.AccountSettingsServiceCall
import fr.valnodor.aoc2.data.network.purchaseHistory.PurchaseHistoryInStoreServiceCall
import fr.valnodor.aoc2.data.network.purchaseHistory.PurchaseHistoryServiceCall
import fr.valnodor.aoc2.data.stores.StoreServiceCall
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.batch.BatchUtils
import fr.valnodor.aoc2.utils.letIfAllNotNull
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.java.KoinJavaComponent.inject

class UserDataTrackingRepository(
    serviceCall: PurchaseHistoryServiceCall,
    private val inStoreServiceCall: PurchaseHistoryInStoreServiceCall,
    val aoc2SharedPreferences: Aoc2SharedPreferences
) : BaseSimpleRepository<PurchaseHistoryServiceCall, String?>(serviceCall) {

    fun getAndSaveOnlineOrders(customerId: String?, start: Int?) {

        // The casts below rely on the array keeping customerId first and start second.
        arrayOf(customerId, start).letIfAllNotNull {
            serviceCall.getOnlinesOrders(it[0] as String, it[1] as Int)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // The total is stored as an Int in preferences but passed on as a Long to
                    // BatchUtils.
                    val total = it.total.toLong()
                    aoc2SharedPreferences.userOnlineOrdersNumber = total.toInt()
                    // A null last order date leaves the previously stored date unchanged, yet
                    // BatchUtils still receives the null.
                    it.getLastOrderDate()?.let { lastOrderDate ->
                        aoc2SharedPreferences.userLastOrderDate = lastOrderDate
                    }
                    BatchUtils.trackUserOrdersData(
                        nbOrders = total,
                        lastOrderDate = it.getLastOrderDate()
                    )
                }, {
                    Aoc2Log.e(TAG, "getAndSaveOnlineOrders onError " + it.message)
                })

        }
    }

    fun getAndSaveFavoriteStoreName(favoriteStoreId: String) {
        // The Koin inject delegate is lazy, so the StoreServiceCall is resolved from the container
        // at its first use below, not when the repository is built.
        val storeServiceCall: StoreServiceCall by inject(StoreServiceCall::class.java)

        storeServiceCall.getStoreById(favoriteStoreId)
            .subscribeOn(Schedulers.io())
            .map {
                it.name
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Storage and tracking happen only when a name is present.
                it?.let { favoriteStoreName ->
                    aoc2SharedPreferences.myFavoriteStoreName = favoriteStoreName
                    BatchUtils.trackUserFavoriteStoreName(storeName = favoriteStoreName)
                }
            },
                {
                    Aoc2Log.e(TAG, "getAndSaveFavoriteStoreName onError " + it.message)
                })
    }

    fun getAndSaveInStoreOrders(customerCode: String) {
        inStoreServiceCall.getInstoreOrders(customerCode)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                // A missing data list counts as zero in-store orders.
                val inStoreOrders = it.data?.size ?: 0
                aoc2SharedPreferences.userInStoreOrdersNumber = inStoreOrders
            }, {
                Aoc2Log.e(TAG, "getAndSaveInStoreOrders onError " + it.message)
            })
    }

    fun addUserAddress(customerId: String, rnUserAddress: RNUserAddress) {
        val accountSettingsServiceCall: AccountSettingsServiceCall by inject(
            AccountSettingsServiceCall::class.java
        )

        // The success handler is empty, so a successful add is neither stored nor tracked; only
        // failures are logged.
        accountSettingsServiceCall.addUserAddress(
            customerId,
            rnUserAddress
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
            }) {
                Aoc2Log.e(TAG, "add user address onError ${it.message}")
            }
    }

    companion object {
        /**
         * Used as the log tag by every error handler in this class.
         */
        internal const val TAG = "UserDataTrackingRepository"
    }
}
