/*
 * Builds the shop-by-brands fragment view model from a BrandsRepository and AppCoordinatorImpl,
 * both resolved from the Koin scope given to invoke.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.brands.BrandsRepository
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.shop.main.bybrands.ShopByBrandsFragmentViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ShopByBrandsViewModelDefinition : (Scope, ParametersHolder) -> ShopByBrandsFragmentViewModelImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): ShopByBrandsFragmentViewModelImpl {
        // The coordinator is requested by its concrete class, so the scope must be able to resolve
        // AppCoordinatorImpl itself.
        return ShopByBrandsFragmentViewModelImpl(
                brandsRepository = scope.get<BrandsRepository>(),
                appCoordinator = scope.get<AppCoordinatorImpl>()
        )
    }

}
