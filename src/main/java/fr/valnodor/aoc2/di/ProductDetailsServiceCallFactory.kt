/*
 * Koin definition lambda that builds a ProductDetailsServiceCall from the scoped preferences and a
 * mock config keyed "products", the same key the reviews and list factories use.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.data.network.products.ProductDetailsServiceCall
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val productDetailsServiceCallFactory: (Scope, ParametersHolder) -> ProductDetailsServiceCall = { scope, _ ->
    ProductDetailsServiceCall(
        aoc2SharedPreferences = scope.get(),
        mockServiceConfig = MockServiceConfig(scope.androidApplication(), "products")
    )
}
