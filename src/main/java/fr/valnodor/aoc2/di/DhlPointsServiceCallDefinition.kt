/*
 * Koin definition for the DHL points service call. Like the other point service calls, it takes
 * shared preferences from the scope and a MockServiceConfig built on the Android application.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.data.network.collectionpoint.dhl.DhlPointsServiceCall
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DhlPointsServiceCallDefinition : (Scope, ParametersHolder) -> DhlPointsServiceCall {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DhlPointsServiceCall {
        // The "dhl_point" string is what separates this service's MockServiceConfig from the ones
        // built with "collection_point" and "locker_point".
        return DhlPointsServiceCall(
            aoc2SharedPreferences = scope.get<Aoc2SharedPreferences>(),
            mockServiceConfig = MockServiceConfig(
                scope.androidApplication(),
                "dhl_point"
            )
        )
    }
}
