/*
 * Builds a ProductSetRepository from a ProductSetServiceCall and Aoc2SharedPreferences, both
 * resolved by type from the Koin scope doing the injection; injection parameters are ignored.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.products.ProductSetServiceCall
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.productdetails.productset.ProductSetRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ProductSetRepositoryFactory: (Scope, ParametersHolder) -> ProductSetRepository = { scope, _ ->
    ProductSetRepository(
        scope.get<ProductSetServiceCall>(),
        scope.get<Aoc2SharedPreferences>(),
    )
}
