/*
 * Koin definition lambda that builds a ProductNotifyMeServiceCall from the scoped preferences plus
 * a mock config made from the Android application with the key "notify_me".
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.data.network.products.ProductNotifyMeServiceCall
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val productNotifyMeServiceCallFactory: (Scope, ParametersHolder) -> ProductNotifyMeServiceCall = { scope, _ ->
    ProductNotifyMeServiceCall(
        aoc2SharedPreferences = scope.get(),
        mockServiceConfig = MockServiceConfig(scope.androidApplication(), "notify_me")
    )
}
