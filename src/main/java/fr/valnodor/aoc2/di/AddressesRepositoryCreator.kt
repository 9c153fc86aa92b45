/*
 * Creates an AddressesRepository from two scope lookups: its AddressesServiceCall and
 * Aoc2SharedPreferences. Resolving the service call may in turn invoke that class's own
 * definition, which fetches the preferences again.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.addresses.AddressesRepository
import fr.valnodor.aoc2.data.addresses.AddressesServiceCall
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddressesRepositoryCreator : Function2<Scope, ParametersHolder, AddressesRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): AddressesRepository {
        return AddressesRepository(
            scope.get(AddressesServiceCall::class, null, null),
            scope.get(Aoc2SharedPreferences::class, null, null)
        )
    }
}
