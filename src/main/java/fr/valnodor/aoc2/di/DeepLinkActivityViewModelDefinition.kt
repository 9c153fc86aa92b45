/*
 * Koin definition for the deep link activity view model. It passes the Android application, plus a
 * deep link coordinator and a user view model resolved from the scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.user.UserViewModelImpl
import fr.valnodor.aoc2.ui.deeplink.DeepLinkActivityViewModelImpl
import fr.valnodor.aoc2.ui.deeplink.DeepLinkCoordinatorImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeepLinkActivityViewModelDefinition :
    (Scope, ParametersHolder) -> DeepLinkActivityViewModelImpl {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DeepLinkActivityViewModelImpl {
        // scope.androidApplication() needs Koin to have been started with an Android context;
        // without one, the lookup fails before the view model is built.
        return DeepLinkActivityViewModelImpl(
            application = scope.androidApplication(),
            coordinator = scope.get<DeepLinkCoordinatorImpl>(),
            userViewModel = scope.get<UserViewModelImpl>()
        )
    }
}
