/*
 * Creates a ReAuthenticationInterceptor whose only dependency is the shared preferences from the
 * Koin scope; parameters passed at resolution are ignored.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.ReAuthenticationInterceptor
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReAuthenticationInterceptorFactory : (Scope, ParametersHolder) -> ReAuthenticationInterceptor {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ReAuthenticationInterceptor {
        // Every invoke builds a new interceptor around the resolved preferences instance.
        return ReAuthenticationInterceptor(
            scope.get<Aoc2SharedPreferences>()
        )
    }
}
