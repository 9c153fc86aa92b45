/*
 * Koin definition lambda that builds a ProductsListServiceCall; like the details and reviews
 * factories, it passes a mock config keyed "products", built from the Android application.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.data.network.products.ProductsListServiceCall
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val productsListServiceCallFactory: (Scope, ParametersHolder) -> ProductsListServiceCall = { scope, _ ->
    ProductsListServiceCall(
        aoc2SharedPreferences = scope.get(),
        mockServiceConfig = MockServiceConfig(scope.androidApplication(), "products")
    )
}
