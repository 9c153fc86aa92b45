/*
 * Gives Koin a definition for OnboardingActivityViewModelImpl that passes in the application, the
 * coordinator and the shared-preferences wrapper from the requesting scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.onboarding.OnboardingActivityViewModelImpl

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnboardingActivityViewModelDefinition: Function2<Scope, ParametersHolder, OnboardingActivityViewModelImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OnboardingActivityViewModelImpl {
        // Preference state is shared with other screens only if Aoc2SharedPreferences is
        // registered as a single instance.
        return OnboardingActivityViewModelImpl(
                scope.androidApplication(),
                scope.get<AppCoordinatorImpl>(),
                scope.get<Aoc2SharedPreferences>()
        )
    }
}
