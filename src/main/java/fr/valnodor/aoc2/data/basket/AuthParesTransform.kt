/*
 * Invoking it collects the JWT flow through an AuthParesCollector bound to this basket, so each
 * token becomes an auth model emitted to the given collector.
 */
package fr.valnodor.aoc2.data.basket

import fr.valnodor.aoc2.data.basket.remote.AuthParesModel
import fr.valnodor.aoc2.data.basket.remote.JWTModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AuthParesTransform(
    private val flow: Flow<JWTModel>,
    private val repository: SodaBasketRepository,
    private val basketId: String
) {
    suspend operator fun invoke(collector: FlowCollector<AuthParesModel>) {
        flow.collect(AuthParesCollector(collector, repository, basketId))
    }
}
