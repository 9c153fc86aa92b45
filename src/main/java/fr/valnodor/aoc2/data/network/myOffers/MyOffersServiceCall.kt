/*
 * Wraps the offers, rewards and basket-coupon endpoints as Retrofit calls: each public method
 * builds an absolute URL with the locale read at call time, then invokes the matching interface
 * method. Two URL builders and three API proxies are created once at construction, so
 * getRequestBuilder() must already work when this class is initialised. Observable results do
 * nothing until subscribed, while removeReward is a suspend function that has to run inside a
 * coroutine. The coupon and welcome-gift calls go through the basket API and basket URL builder
 * rather than the offers ones.
 */
package fr.valnodor.aoc2.data.network.myOffers

import fr.valnodor.aoc2.data.basket.remote.RemoteBasket
import fr.valnodor.aoc2.data.myOffers.remote.BeautyBannerOffer
import fr.valnodor.aoc2.data.myOffers.remote.CustomerOffersResponse
import fr.valnodor.aoc2.data.myOffers.remote.MyOffersResponse
import fr.valnodor.aoc2.data.network.BaseApiValnodorServiceCall
import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.data.network.basket.BasketServiceCall
import fr.valnodor.aoc2.data.network.basket.BasketUrlBuilder
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.utils.LocaleUtils

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Url

class MyOffersServiceCall constructor(aoc2SharedPreferences: Aoc2SharedPreferences, mockServiceConfig: MockServiceConfig?) :
        BaseApiValnodorServiceCall(aoc2SharedPreferences, mockServiceConfig) {

    private val myOffersRequestAPI: MyOffersRequestAPI = getRequestBuilder().create(MyOffersRequestAPI::class.java)
    private val myOffersUrlBuilder: MyOffersUrlBuilder = MyOffersUrlBuilder(aoc2SharedPreferences)
    private val rewardsRequestAPI: CapsulesRequestAPI = getRequestBuilder().create(CapsulesRequestAPI::class.java)
    private val basketRequestAPI: BasketServiceCall.BasketRequestAPI = getRequestBuilder().create(BasketServiceCall.BasketRequestAPI::class.java)
    private val basketUrlBuilder: BasketUrlBuilder = BasketUrlBuilder(aoc2SharedPreferences)

    fun getBeautyBannerOffers(): Observable<BeautyBannerOffer> {
        return myOffersRequestAPI.getBeautyBannerOffers(myOffersUrlBuilder.getBeautyBannerOffers(listOf("content", "offers-bon-plan-beaute"), LocaleUtils.getLocaleConfig()))
    }

    fun getEcrmOffers(): Observable<MyOffersResponse> {
        // The campaign id comes from app config under ECRM_OFFERS_ID; if getAppConfig() returns
        // null, getValue is never reached and null is passed to the URL builder.
        return myOffersRequestAPI.getEcrmOffers(myOffersUrlBuilder.getEcrmOffers(listOf("promotions"), LocaleUtils.getLocaleConfig(), aoc2SharedPreferences.getAppConfig()?.getValue("ECRM_OFFERS_ID")))
    }

    fun getOffers(customerId: String, isBasketOffers: Boolean): Observable<CustomerOffersResponse> {
        return myOffersRequestAPI.getOffers(myOffersUrlBuilder.getOffers(listOf("customers", customerId),
                LocaleUtils.getLocaleConfig(), isBasketOffers))
    }

    /**
     * Rewards reuse the getOffers endpoint, so they parse into the same CustomerOffersResponse;
     * only the URL differs, by carrying the key.
     */
    fun getRewards(customerId: String, key: String): Observable<CustomerOffersResponse> {
        return myOffersRequestAPI.getOffers(myOffersUrlBuilder.getRewards(listOf("customers", customerId),
                LocaleUtils.getLocaleConfig(), key))
    }

    suspend fun removeReward(basketId: String, retailPromoCode: String): RemoteBasket {
        // The body mixes a String and a Boolean, hence the Map<String, Any> that
        // CapsulesRequestAPI.removeReward declares; the response is parsed into a RemoteBasket.
        return rewardsRequestAPI.removeReward(myOffersUrlBuilder.removeReward(listOf("baskets", basketId), LocaleUtils.getLocaleConfig()),
                hashMapOf("c_retailPromoCode" to retailPromoCode, "c_removeOffer" to true))
    }

    fun applyCouponCodeFromOffers(code: String, cRetailPromoCode: String, cKey: String, basketId: String): Observable<RemoteBasket> {
        return basketRequestAPI.applyCouponCodeToBasket(basketUrlBuilder.applyCouponCodeToBasket(listOf("baskets", basketId, "coupons"), LocaleUtils.getLocaleConfig()),
                hashMapOf("code" to code, "c_retailPromoCode" to cRetailPromoCode, "c_key" to cKey))
    }

    /**
     * Builds the same baskets/{basketId}/coupons URL as applyCouponCodeFromOffers and sends the
     * same three keys; only the Retrofit method called differs.
     */
    fun applyWelcomeGiftFromOffers(cRetailPromoCode: String, cKey: String, basketId: String, welcomeGiftCode: String): Observable<RemoteBasket> {
        return basketRequestAPI.applyWelcomeGiftToBasket(basketUrlBuilder.applyCouponCodeToBasket(listOf("baskets", basketId, "coupons"), LocaleUtils.getLocaleConfig()),
                hashMapOf("c_retailPromoCode" to cRetailPromoCode, "c_key" to cKey, "code" to welcomeGiftCode))
    }

    fun applyCharity(customerId: String, rewardId: String, retailPromoCode: String): Observable<Any> {
        // All body values are strings, so hashMapOf infers a String-to-String map that matches
        // applyCharity's parameter; the reward id travels as c_charityId.
        return rewardsRequestAPI.applyCharity(myOffersUrlBuilder.applyCharity(listOf("customers", customerId), LocaleUtils.getLocaleConfig()),
                hashMapOf("c_retailPromoCode" to retailPromoCode, "c_charityId" to rewardId))
    }

    interface MyOffersRequestAPI {
        @GET
        fun getEcrmOffers(@Url url: String): Observable<MyOffersResponse>

        @GET
        fun getBeautyBannerOffers(@Url url: String): Observable<BeautyBannerOffer>

        @GET
        fun getOffers(@Url url: String): Observable<CustomerOffersResponse>
    }

    interface CapsulesRequestAPI {

        @PATCH
        suspend fun removeReward(@Url url: String, @Body bodyMap: Map<String, @JvmSuppressWildcards Any>): RemoteBasket

        @PATCH
        fun applyCharity(@Url url: String, @Body bodyMap: Map<String, String>): Observable<Any>
    }
}
