/*
 * Reports a charity application's outcome: the combined offers data on success, or the throwable
 * on failure.
 */
package fr.valnodor.aoc2.data.myOffers

import fr.valnodor.aoc2.data.myOffers.local.FullOffersData

interface ICharityCallback {
    fun onCharityAppliedSuccess(customerOffers: FullOffersData)
    fun onCharityAppliedFailed(throwable: Throwable)
}
