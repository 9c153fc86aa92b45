/*
 * Assembles StoresActivityViewModelImpl from a SavedStateHandle, the Android application, the app
 * coordinator, the stores and basket repositories and the basket view model, all taken from the
 * Koin scope. The SavedStateHandle lookup means the scope in which this runs must be able to
 * provide one.
 */
package fr.valnodor.aoc2.di

import androidx.lifecycle.SavedStateHandle
import fr.valnodor.aoc2.data.basket.SodaBasketRepository
import fr.valnodor.aoc2.data.newstores.StoresRepository
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.basket.SodaBasketViewModelImpl
import fr.valnodor.aoc2.ui.stores.StoresActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StoresActivityViewModelCreator : Function2<Scope, ParametersHolder, StoresActivityViewModelImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): StoresActivityViewModelImpl {
        // Argument order here differs from the address selection creator, with the application
        // second rather than first. It must follow this constructor's own parameter list.
        return StoresActivityViewModelImpl(
            scope.get(SavedStateHandle::class, null, null),
            scope.androidApplication(),
            scope.get(AppCoordinatorImpl::class, null, null),
            scope.get(StoresRepository::class, null, null),
            scope.get(SodaBasketRepository::class, null, null),
            scope.get(SodaBasketViewModelImpl::class, null, null),
        )
    }
}
