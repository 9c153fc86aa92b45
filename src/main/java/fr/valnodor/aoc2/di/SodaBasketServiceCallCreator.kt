/*
 * Builds a SodaBasketServiceCall whose only dependency, Aoc2SharedPreferences, is resolved from
 * the Koin scope with no qualifier or parameters when invoke runs.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.basket.SodaBasketServiceCall
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SodaBasketServiceCallCreator : Function2<Scope, ParametersHolder, SodaBasketServiceCall> {
    override fun invoke(scope: Scope, params: ParametersHolder): SodaBasketServiceCall {
        return SodaBasketServiceCall(
            scope.get(Aoc2SharedPreferences::class, null, null)
        )
    }
}
