/*
 * Koin definition lambda that builds a SettingsConfigServiceCall; its first argument comes from
 * the scope by type, and its mock config is keyed "settings".
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.data.network.configuration.SettingsConfigServiceCall
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val settingsConfigServiceCallFactory: (Scope, ParametersHolder) -> SettingsConfigServiceCall = { scope, _ ->
    SettingsConfigServiceCall(
        scope.get(),
        MockServiceConfig(scope.androidApplication(), "settings")
    )
}
