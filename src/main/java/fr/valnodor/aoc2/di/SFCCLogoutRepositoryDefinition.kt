/*
 * Builds an SFCCLogoutRepository from the guest authentication service call and the shared
 * preferences wrapper, both resolved in the Koin scope passed to invoke.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.authentication.GuestAuthApiValnodorServiceCall
import fr.valnodor.aoc2.data.network.authentication.SFCCLogoutRepository
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SFCCLogoutRepositoryDefinition : (Scope, ParametersHolder) -> SFCCLogoutRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): SFCCLogoutRepository {
        // Arguments are positional, so their order must match the constructor's parameters.
        return SFCCLogoutRepository(
                scope.get<GuestAuthApiValnodorServiceCall>(),
                scope.get<Aoc2SharedPreferences>()
        )
    }

}
