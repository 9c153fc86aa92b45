package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.basket.remote.SodaRemoteBasket
import fr.valnodor.aoc2.utils.ResponseState

/**
 * Wraps the receiver unchanged; the nullable type argument fits the expected ResponseState type.
 */
internal suspend fun SodaRemoteBasket.toSuccessState(): ResponseState.Success<SodaRemoteBasket?> =
    ResponseState.Success(this)
