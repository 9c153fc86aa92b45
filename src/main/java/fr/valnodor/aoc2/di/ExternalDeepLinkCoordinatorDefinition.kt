/*
 * Koin definition that produces an external deep link coordinator with no dependencies. The scope
 * and the parameters are unused, and each invoke constructs a fresh instance.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.ui.deeplink.ExternalDeepLinkCoordinatorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExternalDeepLinkCoordinatorDefinition :
    (Scope, ParametersHolder) -> ExternalDeepLinkCoordinatorImpl {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): ExternalDeepLinkCoordinatorImpl {
        return ExternalDeepLinkCoordinatorImpl()
    }
}
