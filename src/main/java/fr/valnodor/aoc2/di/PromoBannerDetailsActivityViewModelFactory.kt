/*
 * Builds a PromoBannerDetailsActivityViewModelImpl from the Application and the AppCoordinatorImpl
 * resolved in the current Koin scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.promobannerdetail.PromoBannerDetailsActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PromoBannerDetailsActivityViewModelFactory : Factory<PromoBannerDetailsActivityViewModelImpl>{
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): PromoBannerDetailsActivityViewModelImpl {
        // Each invoke creates a fresh view model. The Application comes from the Android context
        // Koin was started with, and resolution throws if AppCoordinatorImpl is not declared.
        return PromoBannerDetailsActivityViewModelImpl(scope.androidApplication(), scope.get<AppCoordinatorImpl>())
    }
}
