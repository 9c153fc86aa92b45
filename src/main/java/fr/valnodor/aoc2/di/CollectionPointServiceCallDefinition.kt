/*
 * Builds the collection point network service call for Koin. It combines the shared preferences
 * resolved from the scope with a MockServiceConfig tied to the Android application and the
 * "collection_point" string.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.data.network.collectionpoint.CollectionPointServiceCall
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CollectionPointServiceCallDefinition : (Scope, ParametersHolder) -> CollectionPointServiceCall {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CollectionPointServiceCall {
        // A new MockServiceConfig is created on every invoke instead of being resolved from the
        // scope, so editing its arguments here affects only this service call.
        return CollectionPointServiceCall(
            aoc2SharedPreferences = scope.get<Aoc2SharedPreferences>(),
            mockServiceConfig = MockServiceConfig(
                scope.androidApplication(),
                "collection_point"
            )
        )
    }
}
