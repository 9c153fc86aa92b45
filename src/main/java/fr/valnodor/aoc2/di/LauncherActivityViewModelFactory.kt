/*
 * Assembles the launcher view model from the Application and collaborators resolved from the Koin
 * scope, ignoring any call-site parameters.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.authentication.SFCCLogoutRepository
import fr.valnodor.aoc2.data.user.UserViewModelImpl
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.launcher.LauncherActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LauncherActivityViewModelFactory : (Scope, ParametersHolder) -> LauncherActivityViewModelImpl {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LauncherActivityViewModelImpl {
        // Arguments resolve left to right, starting with the user view model. If any binding is
        // absent, scope.get throws before the constructor runs, so no partly built view model
        // exists.
        return LauncherActivityViewModelImpl(
            scope.androidApplication(),
            scope.get<UserViewModelImpl>(),
            scope.get<SFCCLogoutRepository>(),
            scope.get<AppCoordinatorImpl>(),
            scope.get<MarketConfig>(),
            scope.get<Aoc2SharedPreferences>(),
        )
    }
}
