/*
 * Builds the store view model for Koin from the Application, the store coordinator and
 * StoresRepository, which is the same repository type the checkout definition resolves.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.stores.StoresRepository
import fr.valnodor.aoc2.ui.store.StoreCoordinatorImpl
import fr.valnodor.aoc2.ui.store.main.StoreActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StoreActivityViewModelDefinition : Function2<Scope, ParametersHolder, StoreActivityViewModelImpl> {
    /**
     * androidApplication() needs Koin to have been started with an Android context; otherwise this
     * call fails before either lookup runs.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): StoreActivityViewModelImpl = StoreActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<StoreCoordinatorImpl>(),
            scope.get<StoresRepository>()
    )
}
