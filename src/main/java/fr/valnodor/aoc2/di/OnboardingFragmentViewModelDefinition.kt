/*
 * Gives Koin a definition for OnboardingFragmentViewModelImpl, which takes no dependencies, so
 * each call just runs its no-argument constructor.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.ui.onboarding.OnboardingFragmentViewModelImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnboardingFragmentViewModelDefinition: Function2<Scope, ParametersHolder, OnboardingFragmentViewModelImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OnboardingFragmentViewModelImpl
            = OnboardingFragmentViewModelImpl()
}
