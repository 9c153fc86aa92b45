/*
 * Koin definition that builds SiteConfigurationRepository from the ConfigServiceCall in the scope
 * and a second dependency inferred by type.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.data.network.configuration.ConfigServiceCall
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SiteConfigurationRepositoryDefinition :
  Function2<Scope, ParametersHolder, SiteConfigurationRepository> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): SiteConfigurationRepository {
    // The passed parameters are not read.
    return SiteConfigurationRepository(scope.get<ConfigServiceCall>(), scope.get())
  }
}
