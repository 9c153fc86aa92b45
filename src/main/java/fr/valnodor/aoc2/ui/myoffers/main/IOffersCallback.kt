/*
 * Callback contract for an offers fetch: onOffersAny, a success carrying FullOffersData, and a
 * failure carrying its Throwable.
 */
package fr.valnodor.aoc2.ui.myoffers.main

import fr.valnodor.aoc2.data.myOffers.local.FullOffersData

interface IOffersCallback {
    fun onOffersAny()
    fun onOffersFetchSuccess(fullOffersData: FullOffersData)
    fun onOffersFetchFailed(throwable: Throwable)
}
