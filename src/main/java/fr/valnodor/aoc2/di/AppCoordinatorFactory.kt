/*
 * Creates an AppCoordinatorImpl with nothing drawn from the Koin scope; its Function2 shape
 * matches a Koin definition lambda.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppCoordinatorFactory: Function2<Scope, ParametersHolder, AppCoordinatorImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AppCoordinatorImpl {
        return AppCoordinatorImpl()
    }
}
