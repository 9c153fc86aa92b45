/*
 * Koin factory for BaseDummyActivityViewModelImpl, passing it the Android application and an
 * AppCoordinatorImpl resolved from the same scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.ui.base.activity.BaseDummyActivityViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BaseDummyActivityViewModelDefinition : (Scope, ParametersHolder) -> BaseDummyActivityViewModelImpl {
    /**
     * Koin throws if it was started without an Android context or if no AppCoordinatorImpl is
     * declared; the parameters are ignored.
     */
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder): BaseDummyActivityViewModelImpl =
        BaseDummyActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<AppCoordinatorImpl>()
        )
}
