/*
 * Koin definition that builds SettingsConfigurationRepository from the SettingsConfigServiceCall
 * in the scope and a second dependency whose type is inferred.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.network.configuration.SettingsConfigServiceCall
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsConfigurationRepositoryDefinition :
  Function2<Scope, ParametersHolder, SettingsConfigurationRepository> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsConfigurationRepository {
    // The explicit type argument selects SettingsConfigServiceCall rather than ConfigServiceCall,
    // which SiteConfigurationRepository uses.
    return SettingsConfigurationRepository(scope.get<SettingsConfigServiceCall>(), scope.get())
  }
}
