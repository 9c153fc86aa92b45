/*
 * Koin factory for ProductSetActivityViewModelImpl, feeding it the Android application, a
 * ProductDetailsRepository, a ProductSetRepository, the AppCoordinatorImpl and the shared
 * preferences wrapper. The two repositories come from different packages but are both plain scope
 * lookups.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.productsdetails.ProductDetailsRepository
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.productdetails.productset.ProductSetActivityViewModelImpl
import fr.valnodor.aoc2.ui.productdetails.productset.ProductSetRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProductSetActivityViewModelDefinition : (Scope, ParametersHolder) -> ProductSetActivityViewModelImpl {
    /**
     * The five arguments are positional and resolved in order; the first missing declaration, or
     * an absent Android context, makes Koin throw before the view model exists.
     */
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder): ProductSetActivityViewModelImpl =
        ProductSetActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<ProductDetailsRepository>(),
            scope.get<ProductSetRepository>(),
            scope.get<AppCoordinatorImpl>(),
            scope.get<Aoc2SharedPreferences>()
        )
}
