/*
 * Creates an RNAccountSettingsCoordinatorImpl directly, taking no dependencies from the Koin
 * scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.ui.accountsettings.RNAccountSettingsCoordinatorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RNAccountSettingsCoordinatorDefinition : (Scope, ParametersHolder) -> RNAccountSettingsCoordinatorImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): RNAccountSettingsCoordinatorImpl {
        // Every invocation returns a new coordinator object.
        return RNAccountSettingsCoordinatorImpl()
    }
}
