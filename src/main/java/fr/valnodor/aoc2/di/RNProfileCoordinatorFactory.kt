/*
 * Builds a new RNProfileCoordinatorImpl with no dependencies, ignoring the Koin scope and
 * injection parameters.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.ui.profile.RNProfileCoordinatorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RNProfileCoordinatorFactory: (Scope, ParametersHolder) -> RNProfileCoordinatorImpl = { _, _ ->
    RNProfileCoordinatorImpl()
}
