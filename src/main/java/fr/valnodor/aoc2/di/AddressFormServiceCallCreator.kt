/*
 * Builds an AddressFormServiceCall whose only dependency, Aoc2SharedPreferences, is fetched from
 * the Koin scope. Resolution fails when invoke runs if no definition for that class is registered.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.addressform.AddressFormServiceCall
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddressFormServiceCallCreator : Function2<Scope, ParametersHolder, AddressFormServiceCall> {
    override fun invoke(scope: Scope, params: ParametersHolder): AddressFormServiceCall {
        return AddressFormServiceCall(
            scope.get(Aoc2SharedPreferences::class, null, null)
        )
    }
}
