package fr.valnodor.aoc2.utils

import com.cybersource.flex.android.FlexService
import fr.valnodor.aoc2.data.basket.remote.PaymentCard
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Turns the card fields into a card processor token with the flex key of the card payment method,
 * so the card data itself is never sent to the shop.
 */
class FlexMicroFormManager {

    /**
     * tokenizeCreditCard returns null while this is null, so set it before tokenizing.
     */
    var flexKey: String? = null

    /**
     * The blocking token request runs on subscription, on the subscriber's scheduler. A failure
     * reaches onError rather than being logged and dropped as in tokenizeCreditCard.
     */
    fun createObservableToken(key: String, paymentCard: PaymentCard): Observable<String> =
        Observable.fromCallable {
            createToken(key, paymentCard.number, paymentCard.expiration_month, paymentCard.expiration_year, paymentCard.securityCode)
        }

    /**
     * Null without a flex key; the flow ends empty when the card is refused.
     */
    fun tokenizeCreditCard(number: String?, eMonth: Int?, eYear: Int?, cvc: String?): Flow<String>? =
        flexKey?.let { key ->
            flow { emit(createToken(key, number, eMonth, eYear, cvc)) }
                .catch { Aoc2Log.e(TAG, it.message) }
                .flowOn(Dispatchers.IO)
        }

    private fun createToken(key: String, number: String?, eMonth: Int?, eYear: Int?, cvc: String?): String {
        val flexService = FlexService.getInstance()
        // Null card fields go into the map as they are. Nothing is checked before the request.
        val data = mapOf<String, Any?>(
            FlexService.CARD_NUMBER to number,
            FlexService.CARD_SECURITY_CODE to cvc,
            FlexService.CARD_EXPIRATION_MONTH to eMonth,
            FlexService.CARD_EXPIRATION_YEAR to eYear
        )
        // A new capture context is created from the key for every token.
        return flexService.createToken(flexService.createCaptureContext(key), data).encoded
    }

    companion object {
        private const val TAG = "FlexMicroFormManager"
    }
}
