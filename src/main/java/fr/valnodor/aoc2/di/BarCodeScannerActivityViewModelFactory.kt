/*
 * Builds a BarCodeScannerActivityViewModelImpl from the current Koin scope, passing the
 * Application and three resolved dependencies to its constructor.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.productslist.ProductsListRepository
import fr.valnodor.aoc2.data.suggestionsearch.SearchHistorySingleton
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.shop.main.scanner.BarCodeScannerActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BarCodeScannerActivityViewModelFactory: Factory<BarCodeScannerActivityViewModelImpl> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): BarCodeScannerActivityViewModelImpl {
        // Each get resolves by concrete class, so those exact types must be registered.
        // androidApplication throws unless the container was started with an Android context.
        return BarCodeScannerActivityViewModelImpl(scope.androidApplication(),scope.get<AppCoordinatorImpl>(),scope.get<ProductsListRepository>(),scope.get<SearchHistorySingleton>())
    }
}
