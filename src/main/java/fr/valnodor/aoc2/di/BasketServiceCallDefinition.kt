/*
 * Koin definition for BasketServiceCall. The first argument is resolved from the scope by the
 * constructor's parameter type.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.basket.BasketServiceCall
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BasketServiceCallDefinition :
  Function2<Scope, ParametersHolder, BasketServiceCall> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): BasketServiceCall {
    // The second argument is null, so this call gets no MockServiceConfig.
    return BasketServiceCall(scope.get(), null)
  }
}
