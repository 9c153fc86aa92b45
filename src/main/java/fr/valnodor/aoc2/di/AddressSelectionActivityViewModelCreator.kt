/*
 * Assembles an AddressSelectionActivityViewModel from the Android application, five dependencies
 * looked up in the Koin scope, and the IO dispatcher. All lookups happen inside invoke, so a
 * missing definition surfaces only when the view model is requested.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.addresses.AddressesRepository
import fr.valnodor.aoc2.data.addressform.AddressFormRepository
import fr.valnodor.aoc2.data.basket.BasketViewModelImpl
import fr.valnodor.aoc2.data.basket.SodaBasketRepository
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.newaddress.addressselection.AddressSelectionActivityViewModel
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddressSelectionActivityViewModelCreator : Function2<Scope, ParametersHolder, AddressSelectionActivityViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): AddressSelectionActivityViewModel {
        // Arguments are positional, so their order must follow the constructor's parameters.
        // Dispatchers.IO is fixed here rather than resolved, so swapping it, for example in tests,
        // means editing this creator.
        return AddressSelectionActivityViewModel(
            scope.androidApplication(),
            scope.get(AppCoordinatorImpl::class, null, null),
            scope.get(AddressesRepository::class, null, null),
            scope.get(SodaBasketRepository::class, null, null),
            scope.get(AddressFormRepository::class, null, null),
            scope.get(BasketViewModelImpl::class, null, null),
            Dispatchers.IO
        )
    }
}
