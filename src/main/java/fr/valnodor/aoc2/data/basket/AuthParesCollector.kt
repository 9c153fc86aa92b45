/*
 * Turns each JWT emitted upstream into an auth model for one basket and passes it to the wrapped
 * collector. For each token, CardinalManager setup yields an id that is stored on the shared
 * repository, and getAuthPaRes then uses that id with the basket id. A missing token or a null
 * result throws BasketException. A failed or 401 Retrofit Response throws HttpException, which
 * ends the collection.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.basket.remote.AuthParesModel
import fr.valnodor.aoc2.data.basket.remote.JWTModel
import fr.valnodor.aoc2.data.checkout.BasketException
import fr.valnodor.aoc2.utils.CardinalManager
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import retrofit2.Response

class AuthParesCollector(
    private val collector: FlowCollector<AuthParesModel>,
    private val repository: SodaBasketRepository,
    private val basketId: String,
) : FlowCollector<JWTModel> {

    override suspend fun emit(value: JWTModel) {
        with(value.jwtToken) {
            when {
                this == null -> throw BasketException()
                else -> {
                    // The id is stored before the call because the call reads it back from the
                    // repository. If it is null there, !! throws NullPointerException instead of
                    // BasketException.
                    repository.cardinalId =
                        CardinalManager.setupWithJWTCoroutines(value.jwtToken!!)
                    val response = repository.serviceCall.getAuthPaRes(
                        basketId,
                        repository.cardinalId!!
                    )
                    if (response != null) {
                        // A raw Retrofit response is only passed on when it succeeded and was authorized
                        if (response is Response<*>) {
                            if (response.isSuccessful && response.code() != 401) {
                                collector.emit(response.body() as AuthParesModel)
                            } else {
                                throw HttpException(response)
                            }
                        } else {
                            collector.emit(response as AuthParesModel)
                        }
                    } else {
                        throw BasketException()
                    }
                }
            }
        }
    }
}
