/*
 * Settles a CompletableDeferred with the card to pay with. A non-empty saved token is reused as
 * is. Otherwise the temporary card details are tokenized and the first token emitted is used.
 * Callers awaiting the deferred get a PaymentCreditCard or an OrderException.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.basket.remote.PaymentCreditCard
import fr.valnodor.aoc2.data.basket.remote.SodaPaymentInstrument
import fr.valnodor.aoc2.data.checkout.OrderException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.firstOrNull

suspend fun SodaBasketRepository.completeCreditCard(
    instrument: SodaPaymentInstrument?,
    deferred: CompletableDeferred<PaymentCreditCard>
) {
    val existingToken = instrument?.paymentCard?.creditCardToken
    // isNullOrEmpty also covers a null instrument or card, so an empty-string token falls through
    // to tokenization.
    if (!existingToken.isNullOrEmpty()) {
        // Use saved credit card token
        deferred.complete(
            PaymentCreditCard(
                cardType = instrument?.paymentCard?.type,
                creditCardToken = existingToken,
            )
        )
    } else {
        // Use new credit card (user-input, tokenized by Flex)
        val tempCC = getTemporaryCreditCard(instrument)
        flexMicroFormManager.tokenizeCreditCard(
            number = tempCC?.number,
            eMonth = tempCC?.expiration_month,
            eYear = tempCC?.expiration_year,
            cvc = tempCC?.securityCode
        )?.firstOrNull()?.let { jwtToken: String ->
            deferred.complete(
                PaymentCreditCard(
                    cardType = instrument?.paymentCard?.type,
                    flexJwtToken = jwtToken
                )
            )
        } ?: run {
            // This branch runs when tokenizeCreditCard returns null or its flow ends without a
            // value, so the awaiting caller fails instead of waiting.
            deferred.completeExceptionally(OrderException())
        }
    }
}
