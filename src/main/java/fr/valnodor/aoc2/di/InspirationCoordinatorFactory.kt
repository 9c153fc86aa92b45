/*
 * Builds a new InspirationCoordinatorImpl with no dependencies, ignoring both the Koin scope and
 * any injection parameters.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.ui.inspiration.InspirationCoordinatorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val InspirationCoordinatorFactory: (Scope, ParametersHolder) -> InspirationCoordinatorImpl = { _, _ ->
    InspirationCoordinatorImpl()
}
