/*
 * Receives the fetched customer offers response, or the throwable when fetching rewards failed.
 */
package fr.valnodor.aoc2.data.myOffers

import fr.valnodor.aoc2.data.myOffers.remote.CustomerOffersResponse

interface IRewardsCallback {
    fun onRewardsFetchSuccess(customerOffers: CustomerOffersResponse)
    fun onRewardsFetchFailed(throwable: Throwable)
}
