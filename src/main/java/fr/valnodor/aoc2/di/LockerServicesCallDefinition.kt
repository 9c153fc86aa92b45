/*
 * Koin definition for the locker service call. It receives the shared preferences from the scope
 * and a MockServiceConfig built on the Android application with the "locker_point" string.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.data.network.collectionpoint.ecocea.LockerServicesCall
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LockerServicesCallDefinition : (Scope, ParametersHolder) -> LockerServicesCall {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LockerServicesCall {
        // Only this string argument differs from the collection point and DHL service call
        // definitions, which otherwise take the same inputs.
        return LockerServicesCall(
            aoc2SharedPreferences = scope.get<Aoc2SharedPreferences>(),
            mockServiceConfig = MockServiceConfig(
                scope.androidApplication(),
                "locker_point"
            )
        )
    }
}
