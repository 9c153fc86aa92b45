package fr.valnodor.aoc2.data.payment.remote

import fr.valnodor.aoc2.data.basket.remote.SfccBasket

/**
 * Result of adding a card in the old checkout: the basket holding the new card, and the customer's
 * saved card when the card was made permanent.
 */
class RNUserCreditCardsData(
    var remoteBasket: SfccBasket? = null,
    var customerPaymentInstrument: AddCreditCardToCustomerResponse? = null
)
