/*
 * Koin definition lambda that builds a SodaAuthServiceCall from the scoped preferences only;
 * lookup parameters are ignored and no other argument is passed.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.soda.servicecalls.SodaAuthServiceCall
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val sodaAuthServiceCallFactory: (Scope, ParametersHolder) -> SodaAuthServiceCall = { scope, _ ->
    SodaAuthServiceCall(
        aoc2SharedPreferences = scope.get(),
    )
}
