/*
 * Koin definition lambda that builds a ConfigServiceCall; its first argument is resolved from the
 * scope by type, and its mock config is keyed "site_config".
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.data.network.configuration.ConfigServiceCall
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val configServiceCallFactory: (Scope, ParametersHolder) -> ConfigServiceCall = { scope, _ ->
    ConfigServiceCall(
        scope.get(),
        MockServiceConfig(scope.androidApplication(), "site_config")
    )
}
