/*
 * Builds an AddressFormRepository by resolving its AddressFormServiceCall from the calling Koin
 * scope. Because the object implements Function2, it can be passed wherever a definition lambda is
 * expected.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.addressform.AddressFormRepository
import fr.valnodor.aoc2.data.addressform.AddressFormServiceCall
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddressFormRepositoryCreator : Function2<Scope, ParametersHolder, AddressFormRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): AddressFormRepository {
        return AddressFormRepository(
            scope.get(AddressFormServiceCall::class, null, null)
        )
    }
}
