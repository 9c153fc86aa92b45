/*
 * Builds an AccountSettingsRepository on demand, taking its one service call from the Koin scope
 * this definition runs in.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.accountsettings.AccountSettingsRepository
import fr.valnodor.aoc2.data.network.accountsettings.NewAccountSettingsServiceCall
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountSettingsRepositoryDefinition : (Scope, ParametersHolder) -> AccountSettingsRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): AccountSettingsRepository {
        // Koin's get throws here if no NewAccountSettingsServiceCall can be resolved from the
        // scope.
        return AccountSettingsRepository(
                accountSettingsServiceCall = scope.get<NewAccountSettingsServiceCall>()
        )
    }
}
