/*
 * Koin definition that constructs a BasketCoordinatorImpl with no arguments. It reads neither the
 * scope nor the passed parameters.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.ui.basket.BasketCoordinatorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BasketCoordinatorDefinition :
  Function2<Scope, ParametersHolder, BasketCoordinatorImpl> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): BasketCoordinatorImpl {
    return BasketCoordinatorImpl()
  }
}
