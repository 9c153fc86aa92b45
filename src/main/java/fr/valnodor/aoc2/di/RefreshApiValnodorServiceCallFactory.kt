/*
 * Koin definition lambda that builds a RefreshApiValnodorServiceCall, with its first argument
 * resolved from the scope by type and null passed as the second.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.authentication.RefreshApiValnodorServiceCall
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val refreshApiValnodorServiceCallFactory: (Scope, ParametersHolder) -> RefreshApiValnodorServiceCall = { scope, _ ->
    RefreshApiValnodorServiceCall(
        scope.get(),
        null
    )
}
