/*
 * Koin definition that builds a HomeCategoryServiceCall from one dependency resolved from the
 * scope by its inferred type.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.ui.homecategories.servicecalls.HomeCategoryServiceCall
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomeCategoryServiceCallDefinition :
  Function2<Scope, ParametersHolder, HomeCategoryServiceCall> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): HomeCategoryServiceCall {
    // The passed parameters are ignored.
    return HomeCategoryServiceCall(scope.get())
  }
}
