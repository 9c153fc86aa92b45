/*
 * Builds a LoginActivityViewModelImpl from a Koin scope. invoke pulls the Android application and
 * five collaborators out of the scope and hands them to the constructor by parameter name. Nothing
 * is cached here, so each call returns a new view model wired to whatever instances the scope
 * supplies.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.account.SFCCLoginServiceCall
import fr.valnodor.aoc2.data.account.authentification.LoginRepository
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.user.UserViewModelImpl
import fr.valnodor.aoc2.ui.account.AccountCoordinatorImpl
import fr.valnodor.aoc2.ui.account.login.LoginActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Stateless, so Koin can share this single instance as the factory function for every request.
 */
object LoginActivityViewModelDefinition : Function2<Scope, ParametersHolder, LoginActivityViewModelImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginActivityViewModelImpl {
        // Named arguments keep this call independent of the constructor's parameter order.
        // androidApplication() fails if Koin was started without an Android context.
        return LoginActivityViewModelImpl(
            application = scope.androidApplication(),
            coordinator = scope.get<AccountCoordinatorImpl>(),
            accountServiceCall = scope.get<SFCCLoginServiceCall>(),
            userViewModel = scope.get<UserViewModelImpl>(),
            settingsConfigurationRepository = scope.get<SettingsConfigurationRepository>(),
            loginRepository = scope.get<LoginRepository>()
        )
    }
}
