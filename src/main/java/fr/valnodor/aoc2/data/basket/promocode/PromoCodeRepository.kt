/*
 * Declares suspending operations to add or remove a basket's promo code, each returning a nullable
 * response.
 */
package fr.valnodor.aoc2.data.basket.promocode

interface PromoCodeRepository {
    /**
     * Fetch promo code
     */
    suspend fun fetchPromoCode(basketId:String, query :String): PromoCodeResponse?

    /**
     * Delete promo code
     */
    suspend fun deletePromoCode(basketId:String, promoCodeId:String): PromoCodeResponse?
}
