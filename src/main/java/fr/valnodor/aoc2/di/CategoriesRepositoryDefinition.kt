/*
 * Builds a CategoriesRepository whose only dependency, a CategoriesServiceCall, is looked up in
 * the Koin scope passed to invoke.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.categories.CategoriesRepository
import fr.valnodor.aoc2.data.network.categories.CategoriesServiceCall
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CategoriesRepositoryDefinition : (Scope, ParametersHolder) -> CategoriesRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): CategoriesRepository {
        // Each call constructs a fresh repository object.
        return CategoriesRepository(
                categoriesServiceCall = scope.get<CategoriesServiceCall>()
        )
    }

}
