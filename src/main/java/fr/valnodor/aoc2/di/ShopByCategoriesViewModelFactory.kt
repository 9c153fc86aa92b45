/*
 * Builds ShopByCategoriesFragmentViewModelImpl from the categories repository and the app
 * coordinator, both resolved from the Koin scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.categories.CategoriesRepository
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.shop.main.bycategories.ShopByCategoriesFragmentViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ShopByCategoriesViewModelFactory : Function2<Scope, ParametersHolder, ShopByCategoriesFragmentViewModelImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ShopByCategoriesFragmentViewModelImpl {
        // The coordinator is requested as AppCoordinatorImpl, the same concrete type
        // AppCoordinatorFactory returns, so a definition built from that factory can satisfy it.
        return ShopByCategoriesFragmentViewModelImpl(p1.get<CategoriesRepository>(), p1.get<AppCoordinatorImpl>())
    }
}
