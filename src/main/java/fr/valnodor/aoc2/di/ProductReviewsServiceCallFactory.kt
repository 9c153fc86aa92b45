/*
 * Koin definition lambda that builds a ProductReviewsServiceCall; it shares the "products" mock
 * config key with the details and list factories and ignores lookup parameters.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.data.network.products.ProductReviewsServiceCall
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val productReviewsServiceCallFactory: (Scope, ParametersHolder) -> ProductReviewsServiceCall = { scope, _ ->
    ProductReviewsServiceCall(
        aoc2SharedPreferences = scope.get(),
        mockServiceConfig = MockServiceConfig(scope.androidApplication(), "products")
    )
}
