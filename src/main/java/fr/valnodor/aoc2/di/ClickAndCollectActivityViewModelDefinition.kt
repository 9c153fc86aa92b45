/*
 * Assembles the click-and-collect activity view model for Koin from five dependencies, all
 * resolved from the scope passed to invoke: the Android application, the click-and-collect
 * coordinator, the stores and customer repositories, and the basket view model.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.basket.BasketViewModelImpl
import fr.valnodor.aoc2.data.customers.CustomerRepositoryImpl
import fr.valnodor.aoc2.data.stores.StoresRepository
import fr.valnodor.aoc2.ui.clickandcollect.ClickAndCollectCoordinatorImpl
import fr.valnodor.aoc2.ui.clickandcollect.main.ClickAndCollectActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClickAndCollectActivityViewModelDefinition :
    Function2<Scope, ParametersHolder, ClickAndCollectActivityViewModelImpl> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): ClickAndCollectActivityViewModelImpl {
        // The customer repository and the basket are requested by their Impl classes, so Koin must
        // hold definitions that match those concrete types.
        return ClickAndCollectActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<ClickAndCollectCoordinatorImpl>(),
            scope.get<StoresRepository>(),
            scope.get<CustomerRepositoryImpl>(),
            scope.get<BasketViewModelImpl>()
        )
    }
}
