/*
 * Result of removing a reward: the basket returned on success, or the throwable of the failure.
 */
package fr.valnodor.aoc2.data.myOffers.local

import fr.valnodor.aoc2.data.basket.remote.RemoteBasket

sealed class RemoveRewardResponseState {
    class RewardResponse(val remoteBasket: RemoteBasket) : RemoveRewardResponseState()
    class RewardResponseError(val throwable: Throwable) : RemoveRewardResponseState()
}
