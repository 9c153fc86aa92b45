/*
 * Builds a RealtimeServiceCall from the Koin-resolved shared preferences and a MockServiceConfig
 * made on each invocation with the "realtime" key.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.data.network.RealtimeServiceCall
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RealtimeServiceCallDefinition : Function2<Scope, ParametersHolder, RealtimeServiceCall> {
    override fun invoke(scope: Scope, params: ParametersHolder): RealtimeServiceCall {
        // Follows the same pattern as DqeServiceCallDefinition; only the service class and the key
        // string given to MockServiceConfig differ.
        return RealtimeServiceCall(
          scope.get<Aoc2SharedPreferences>(),
          MockServiceConfig(scope.androidApplication(), "realtime")
        )
    }
}
