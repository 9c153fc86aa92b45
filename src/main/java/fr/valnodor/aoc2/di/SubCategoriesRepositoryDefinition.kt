/*
 * Builds a SubCategoriesRepository from a CategoriesServiceCall looked up in the Koin scope.
 * CategoriesRepositoryDefinition resolves the same service type.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.categories.CategoriesServiceCall
import fr.valnodor.aoc2.data.subcategories.SubCategoriesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SubCategoriesRepositoryDefinition : (Scope, ParametersHolder) -> SubCategoriesRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): SubCategoriesRepository {
        // Each call constructs a new repository object.
        return SubCategoriesRepository(
                scope.get<CategoriesServiceCall>()
        )
    }

}
