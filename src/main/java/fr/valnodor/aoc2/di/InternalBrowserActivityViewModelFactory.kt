/*
 * Builds an InternalBrowserActivityViewModelImpl from the Application and the AppCoordinatorImpl
 * held in the Koin scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.internalbrowser.InternalBrowserActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InternalBrowserActivityViewModelFactory: Factory<InternalBrowserActivityViewModelImpl> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): InternalBrowserActivityViewModelImpl {
        // This has the same two-argument shape as the promo banner factory. Both resolve
        // AppCoordinatorImpl, which is one shared object only if its definition is a singleton.
        return InternalBrowserActivityViewModelImpl(scope.androidApplication(), scope.get<AppCoordinatorImpl>())
    }
}
