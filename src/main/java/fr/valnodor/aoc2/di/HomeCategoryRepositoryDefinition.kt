/*
 * Koin definition that wraps the HomeCategoryServiceCall found in the scope in a new
 * HomeCategoryRepository. That service call must itself be resolvable, for example through
 * HomeCategoryServiceCallDefinition.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.ui.homecategories.repository.HomeCategoryRepository
import fr.valnodor.aoc2.ui.homecategories.servicecalls.HomeCategoryServiceCall
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomeCategoryRepositoryDefinition :
  Function2<Scope, ParametersHolder, HomeCategoryRepository> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): HomeCategoryRepository {
    return HomeCategoryRepository(scope.get<HomeCategoryServiceCall>())
  }
}
