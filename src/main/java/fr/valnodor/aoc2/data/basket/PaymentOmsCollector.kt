/*
 * Checks each basket emitted upstream for OMS messages and, if it has none, fetches a JWT for the
 * basket and passes it to the wrapped collector. A null basket or a null service result throws a
 * bare OMSException. A basket with messages throws one built from the first message's type and
 * text, and the other messages are ignored. The JWT is taken from a Retrofit Response or used
 * directly, and a failed or 401 response throws HttpException.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.basket.remote.JWTModel
import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import fr.valnodor.aoc2.data.checkout.OMSException
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import retrofit2.Response

class PaymentOmsCollector(
    private val collector: FlowCollector<JWTModel>,
    private val repository: SodaBasketRepository,
    private val basketId: String
) : FlowCollector<SodaRemoteBasket?> {

    override suspend fun emit(value: SodaRemoteBasket?) {
        with(value) {
            when {
                this == null -> throw OMSException()
                this.messages.isNullOrEmpty().not() -> {
                    with(this.messages!!.first()) {
                        throw OMSException(this.type, this.message)
                    }
                }
                else -> {
                    // The label makes explicit that basketId is this collector's field inside the
                    // with(value) scope.
                    val response = repository.serviceCall.getJWT(this@PaymentOmsCollector.basketId)
                    if (response != null) {

                        // A raw Retrofit response is only passed on when it succeeded and was authorized
                        if (response is Response<*>) {
                            if (response.isSuccessful && response.code() != 401) {
                                collector.emit(response.body() as JWTModel)
                            } else {
                                throw HttpException(response)
                            }
                        } else {
                            collector.emit(response as JWTModel)
                        }
                    } else {
                        throw OMSException()
                    }
                }
            }
        }
    }
}
