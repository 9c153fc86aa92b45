/*
 * Builds a ProductsListRepository from the products list service call and the app's shared
 * preferences wrapper, both resolved from the Koin scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.products.ProductsListServiceCall
import fr.valnodor.aoc2.data.productslist.ProductsListRepository
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProductsListRepositoryDefinition : (Scope, ParametersHolder) -> ProductsListRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): ProductsListRepository {
        // Arguments are positional, so their order must match the constructor's parameter order.
        return ProductsListRepository(
                scope.get<ProductsListServiceCall>(),
                scope.get<Aoc2SharedPreferences>()
        )
    }

}
