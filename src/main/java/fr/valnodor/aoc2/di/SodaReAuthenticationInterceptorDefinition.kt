/*
 * Builds the re-authentication interceptor for Koin from the resolving scope: the shared
 * preferences and the user view model come from that scope, and the call parameters are ignored.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.soda.interceptors.SodaReAuthenticationInterceptor
import fr.valnodor.aoc2.data.user.UserViewModelImpl
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for the network re-authentication interceptor. It has no Application argument,
 * so it can be built without androidApplication being available in the scope.
 */
object SodaReAuthenticationInterceptorDefinition :
    Function2<Scope, ParametersHolder, SodaReAuthenticationInterceptor> {
    /**
     * scope.get throws when either type has no definition in the graph, so the interceptor cannot
     * be built without both.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SodaReAuthenticationInterceptor {
        // UserViewModelImpl is resolved from the graph, like the login definition, so both receive
        // whatever the graph provides for that type.
        return SodaReAuthenticationInterceptor(
            sharedPreferences = scope.get<Aoc2SharedPreferences>(),
            userViewModelImpl = scope.get<UserViewModelImpl>()
        )
    }
}
