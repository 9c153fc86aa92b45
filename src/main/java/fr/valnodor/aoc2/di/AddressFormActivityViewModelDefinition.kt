/*
 * Builds an AddressFormActivityViewModel for Koin. It is a function of a Koin scope and its
 * parameters, so it can be registered wherever a definition lambda is expected.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.addressform.AddressFormRepository
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.newaddress.addressform.AddressFormActivityViewModel
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddressFormActivityViewModelDefinition :
    (Scope, ParametersHolder) -> AddressFormActivityViewModel {
    /**
     * The parameters holder is unused. The coordinator and repository are looked up in the given
     * scope, and the IO dispatcher is fixed here rather than resolved from the scope.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = AddressFormActivityViewModel(
        application = scope.androidApplication(),
        coordinator = scope.get<AppCoordinatorImpl>(),
        addressFormRepository = scope.get<AddressFormRepository>(),
        ioDispatcher = Dispatchers.IO
    )
}
