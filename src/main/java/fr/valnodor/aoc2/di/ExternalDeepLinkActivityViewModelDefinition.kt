/*
 * Koin definition that builds the external deep link activity view model from an Application and
 * an external deep link coordinator, both resolved from the scope.
 */
package fr.valnodor.aoc2.di

import android.app.Application
import fr.valnodor.aoc2.ui.deeplink.ExternalDeepLinkActivityViewModelImpl
import fr.valnodor.aoc2.ui.deeplink.ExternalDeepLinkCoordinatorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExternalDeepLinkActivityViewModelDefinition :
    (Scope, ParametersHolder) -> ExternalDeepLinkActivityViewModelImpl {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): ExternalDeepLinkActivityViewModelImpl {
        // Unlike DeepLinkActivityViewModelDefinition, the Application is fetched with
        // scope.get<Application>() rather than androidApplication(), so it must be resolvable by
        // that type.
        return ExternalDeepLinkActivityViewModelImpl(
            application = scope.get<Application>(),
            externalDeepLinkCoordinator = scope.get<ExternalDeepLinkCoordinatorImpl>()
        )
    }
}
