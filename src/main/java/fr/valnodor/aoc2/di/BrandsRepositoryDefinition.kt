/*
 * Koin factory building a BrandsRepository around a CategoriesServiceCall taken from the scope,
 * its only dependency; the definition parameters go unused.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.brands.BrandsRepository
import fr.valnodor.aoc2.data.network.categories.CategoriesServiceCall
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BrandsRepositoryDefinition : (Scope, ParametersHolder) -> BrandsRepository {
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder): BrandsRepository =
        BrandsRepository(scope.get<CategoriesServiceCall>())
}
