/*
 * Koin definition lambda that builds a ProductSetServiceCall from the scoped preferences and a
 * mock config keyed "product_set"; each call constructs a new service call and a new mock config.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.data.network.products.ProductSetServiceCall
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val productSetServiceCallFactory: (Scope, ParametersHolder) -> ProductSetServiceCall = { scope, _ ->
    ProductSetServiceCall(
        aoc2SharedPreferences = scope.get(),
        mockServiceConfig = MockServiceConfig(scope.androidApplication(), "product_set")
    )
}
