/*
 * Keeps temporary payment cards in a mutable in-memory list that callers append to, then look up,
 * re-key or remove by paymentInstrumentId, always acting on the first matching entry.
 */
package fr.valnodor.aoc2.storage.singleton

import fr.valnodor.aoc2.data.payment.remote.TemporaryCreditCardData
import fr.valnodor.aoc2.utils.letIfAllNotNull

class TemporaryCreditCardsHolder {
    private val creditCards = mutableListOf<TemporaryCreditCardData>()

    fun addCreditCard(card: TemporaryCreditCardData) {
        creditCards.add(card)
    }

    /**
     * Returns the backing list itself, so any change a caller makes to it changes what later
     * lookups, updates and deletions see.
     */
    fun getCreditCards(): MutableList<TemporaryCreditCardData> {
        return creditCards
    }

    fun updateCreditCardDynamicId(newCreditCardId: String?, oldCreditCardId: String?) {
        arrayOf(newCreditCardId, oldCreditCardId).letIfAllNotNull { params ->
            val (newId, oldId) = params[0] to params[1]
            val data = creditCards.firstOrNull { it.paymentInstrumentId == oldId }
            // When no card has the old id, data is null and nothing changes.
            data?.paymentInstrumentId = newId
        }
    }

    fun getTemporaryCreditCardById(paymentInstrumentId: String?): TemporaryCreditCardData? {
        if (paymentInstrumentId.isNullOrEmpty()) {
            return null
        }

        return creditCards.firstOrNull { it.paymentInstrumentId == paymentInstrumentId }
    }

    fun deleteIfTemporaryCreditCard(temporaryCreditCardId: String) {
        // indexOfFirst gives -1 when nothing matches, and takeIf turns that into null, so removeAt
        // runs only for a real index.
        creditCards.indexOfFirst { it.paymentInstrumentId == temporaryCreditCardId }.takeIf {
            it > -1
        }?.run {
            creditCards.removeAt(this)
        }
    }
}
