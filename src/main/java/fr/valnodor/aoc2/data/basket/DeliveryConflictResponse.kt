/*
 * Maps an error from a basket call to a response state.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import fr.valnodor.aoc2.data.checkout.DeliveryConflictsException
import fr.valnodor.aoc2.utils.ResponseState

/**
 * A delivery conflict still succeeds with its attached basket, and any other error becomes an
 * argument-free Failure.
 */
internal suspend fun mapDeliveryConflictResponse(e: Throwable): ResponseState<SodaRemoteBasket?> =
    if (e is DeliveryConflictsException) ResponseState.Success(e.sodaBasket)
    else ResponseState.Failure()
