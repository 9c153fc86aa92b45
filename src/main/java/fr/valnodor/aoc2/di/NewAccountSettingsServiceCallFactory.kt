/*
 * Koin definition lambda that builds a NewAccountSettingsServiceCall from the scoped preferences
 * alone; no mock config is passed and lookup parameters are ignored.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.accountsettings.NewAccountSettingsServiceCall
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val newAccountSettingsServiceCallFactory: (Scope, ParametersHolder) -> NewAccountSettingsServiceCall = { scope, _ ->
    NewAccountSettingsServiceCall(
        aoc2SharedPreferences = scope.get(),
    )
}
