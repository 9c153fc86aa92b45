/*
 * Builds an RNAccountSettingsRepository from an AccountSettingsServiceCall and an RNErrorHandler,
 * both resolved in the Koin scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.accountsettings.RNAccountSettingsRepository
import fr.valnodor.aoc2.data.network.accountsettings.AccountSettingsServiceCall
import fr.valnodor.aoc2.utils.RNErrorHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RNAccountSettingsRepositoryDefinition : (Scope, ParametersHolder) -> RNAccountSettingsRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): RNAccountSettingsRepository {
        // This takes AccountSettingsServiceCall, unlike AccountSettingsRepositoryDefinition, which
        // resolves NewAccountSettingsServiceCall.
        return RNAccountSettingsRepository(
                scope.get<AccountSettingsServiceCall>(),
                scope.get<RNErrorHandler>()
        )
    }

}
