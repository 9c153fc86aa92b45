/*
 * Gives Koin a definition for CookieBannerActivityViewModelImpl that passes in the application,
 * the coordinator and the analytics tracker, all taken from the requesting scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.analytics.core.AnalyticsTracker
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.cookiebanner.CookieBannerActivityViewModelImpl

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CookieBannerActivityViewModelDefinition: Function2<Scope, ParametersHolder, CookieBannerActivityViewModelImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CookieBannerActivityViewModelImpl {
        // androidApplication fails unless an Android context was registered when Koin started, and
        // the arguments are positional, so their order must match the constructor.
        return CookieBannerActivityViewModelImpl(
                scope.androidApplication(),
                scope.get<AppCoordinatorImpl>(),
                scope.get<AnalyticsTracker>()
        )
    }
}
