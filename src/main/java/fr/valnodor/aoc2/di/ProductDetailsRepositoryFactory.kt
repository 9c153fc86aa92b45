/*
 * Builds a ProductDetailsRepository from the details and notify-me service calls plus
 * Aoc2SharedPreferences, each resolved by type from the Koin scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.products.ProductDetailsServiceCall
import fr.valnodor.aoc2.data.network.products.ProductNotifyMeServiceCall
import fr.valnodor.aoc2.data.productsdetails.ProductDetailsRepository
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each scope.get throws if Koin has no definition for that type; injection parameters are ignored.
 */
internal val ProductDetailsRepositoryFactory: (Scope, ParametersHolder) -> ProductDetailsRepository = { scope, _ ->
    ProductDetailsRepository(
        scope.get<ProductDetailsServiceCall>(),
        scope.get<ProductNotifyMeServiceCall>(),
        scope.get<Aoc2SharedPreferences>(),
    )
}
