/*
 * Builds an AddressesServiceCall from the Aoc2SharedPreferences found in the Koin scope, using no
 * qualifier and no parameters, so the default definition for that class is used.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.addresses.AddressesServiceCall
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddressesServiceCallCreator : Function2<Scope, ParametersHolder, AddressesServiceCall> {
    override fun invoke(scope: Scope, params: ParametersHolder): AddressesServiceCall {
        return AddressesServiceCall(
            scope.get(Aoc2SharedPreferences::class, null, null)
        )
    }
}
