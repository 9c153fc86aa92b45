/*
 * Koin definition that builds MarketConfig from a single scope dependency, inferred from the
 * constructor's parameter type.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.servicecalls.MarketConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MarketConfigDefinition : Function2<Scope, ParametersHolder, MarketConfig> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): MarketConfig {
    return MarketConfig(scope.get())
  }
}
