/*
 * Provides StoreCoordinatorImpl to Koin. It needs no dependencies, so it ignores both the scope
 * and the parameters.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.ui.store.StoreCoordinatorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StoreCoordinatorFactory : (Scope, ParametersHolder) -> StoreCoordinatorImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StoreCoordinatorImpl {
        // A new instance is built on every invocation.
        return StoreCoordinatorImpl()
    }
}
