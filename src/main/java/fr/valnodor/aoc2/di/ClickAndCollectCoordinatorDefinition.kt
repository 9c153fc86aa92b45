/*
 * Gives Koin a factory for ClickAndCollectCoordinatorImpl. It needs no dependencies, so invoke
 * does not touch the scope and calls the no-argument constructor.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.ui.clickandcollect.ClickAndCollectCoordinatorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClickAndCollectCoordinatorDefinition : Function2<Scope, ParametersHolder, ClickAndCollectCoordinatorImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ClickAndCollectCoordinatorImpl {
        return ClickAndCollectCoordinatorImpl()
    }
}
