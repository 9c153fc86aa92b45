/*
 * Koin factory for FilterViewModelImpl, which the filter screen factories request in turn; it
 * receives the Android application, a ProductsListRepository and the shared preferences wrapper
 * from the scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.productslist.FilterViewModelImpl
import fr.valnodor.aoc2.data.productslist.ProductsListRepository
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FilterViewModelDefinition : (Scope, ParametersHolder) -> FilterViewModelImpl {
    /**
     * Each dependency is resolved at call time, so Koin throws here if any is undeclared.
     */
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder): FilterViewModelImpl =
        FilterViewModelImpl(scope.androidApplication(),
            scope.get<ProductsListRepository>(),scope.get<Aoc2SharedPreferences>())
}
