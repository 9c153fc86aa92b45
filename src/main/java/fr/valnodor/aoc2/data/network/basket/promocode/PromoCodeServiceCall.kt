/*
 * Adds and removes basket coupons. Each call assembles path segments and sends them, with the
 * current locale, through PromoCodeUrlBuilder to get a URL, then calls the PromoCodeRequestAPI
 * proxy.
 */
package fr.valnodor.aoc2.data.network.basket.promocode

import fr.valnodor.aoc2.data.basket.promocode.PromoCodeResponse
import fr.valnodor.aoc2.data.network.BaseApiValnodorServiceCall
import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.LocaleUtils

class PromoCodeServiceCall(
    aoc2SharedPreferences: Aoc2SharedPreferences,
    mockServiceConfig: MockServiceConfig,
) :
    BaseApiValnodorServiceCall(aoc2SharedPreferences, mockServiceConfig) {

    private var promoCodeRequestAPI: PromoCodeRequestAPI =
        getRequestBuilder().create(PromoCodeRequestAPI::class.java)
    private var promoCodeUrlBuilder = PromoCodeUrlBuilder(aoc2SharedPreferences)

    /**
     * The body always holds "code" and holds "c_offerIDs" only when stored offer ids are present.
     */
    suspend fun addPromoCode(basketId: String, query: String): PromoCodeResponse {
        injectTimeHeader()
        val map: MutableMap<String, Any> = HashMap()
        map["code"] = query
        // Offer ids stored in shared preferences are sent along with the coupon code
        if (aoc2SharedPreferences.getOffersIds() != null) {
            val offerIdList = aoc2SharedPreferences.getOffersIds()
            map["c_offerIDs"] = offerIdList
        }

        // With basketId "b1", the segments are ["baskets", "b1", "coupons"]. The segment order
        // fixes the URL path that the builder produces.
        val pathList = ArrayList<String>()
        pathList.add("baskets"); pathList.add(basketId); pathList.add("coupons")

        return promoCodeRequestAPI.addPromoCode(
            promoCodeUrlBuilder.addPromoCode(pathList, LocaleUtils.getLocaleConfig()),
            map
        )
    }

    suspend fun deletePromoCode(basketId: String, promoCodeId: String): PromoCodeResponse {
        val pathList = ArrayList<String>()
        // Same segments as addPromoCode plus the coupon id, for example ["baskets", "b1",
        // "coupons", "c9"]. No body or time header is sent here.
        pathList.add("baskets"); pathList.add(basketId); pathList.add("coupons"); pathList.add(
            promoCodeId
        )
        return promoCodeRequestAPI.deletePromoCode(
            promoCodeUrlBuilder.deletePromoCode(
                pathList,
                LocaleUtils.getLocaleConfig()
            )
        )
    }

}
