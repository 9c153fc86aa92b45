/*
 * Builds SodaFakeServiceCall for Koin. Its only dependency is Aoc2SharedPreferences, and unlike
 * the view model definitions it does not need the Application.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.soda.servicecalls.SodaFakeServiceCall
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SodaFakeServiceCallDefinition : Function2<Scope, ParametersHolder, SodaFakeServiceCall> {
    override fun invoke(scope: Scope, params: ParametersHolder): SodaFakeServiceCall = SodaFakeServiceCall(
            scope.get<Aoc2SharedPreferences>()
    )
}
