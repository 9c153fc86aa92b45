/*
 * Applies and removes basket promo codes through the injected service call, turning HTTP failures
 * into a response that carries only the server's status message.
 */
package fr.valnodor.aoc2.data.basket.promocode

import fr.valnodor.aoc2.data.BaseSimpleRepository
import fr.valnodor.aoc2.data.network.ErrorBodyReader
import fr.valnodor.aoc2.data.network.basket.promocode.PromoCodeServiceCall

import retrofit2.HttpException

class PromoCodeRepositoryImpl constructor(
        serviceCall: PromoCodeServiceCall
) : BaseSimpleRepository<PromoCodeServiceCall, Any>(serviceCall), PromoCodeRepository {

    /**
     * Sends the query through the service call's addPromoCode and returns a successful response
     * unchanged.
     */
    override suspend fun fetchPromoCode(basketId: String, query: String): PromoCodeResponse? {
        return try {
            serviceCall.addPromoCode(basketId, query)
        } catch (e: Exception) {
            // Only HTTP errors produce a response carrying the error text; other failures give null
            if (e is HttpException) {
                // Takes the first component of the parsed error; if the fault or its arguments are
                // null, errorText stays null.
                val (fault) = ErrorBodyReader.getErrorFault(e)
                PromoCodeResponse(errorText = fault?.arguments?.statusMessage)
            } else {
                null
            }
        }
    }

    /**
     * Uses the same error mapping as fetchPromoCode, so a non-null errorText means the server
     * rejected the call, while null means any other failure.
     */
    override suspend fun deletePromoCode(basketId: String, promoCodeId: String): PromoCodeResponse? {
        return try {
            serviceCall.deletePromoCode(basketId, promoCodeId)
        } catch (e: Exception) {
            // Only HTTP errors produce a response carrying the error text; other failures give null
            if (e is HttpException) {
                val (fault) = ErrorBodyReader.getErrorFault(e)
                PromoCodeResponse(errorText = fault?.arguments?.statusMessage)
            } else {
                null
            }
        }
    }
}
