/*
 * Builds a ProductReviewsRepository around a ProductReviewsServiceCall taken from the Koin scope;
 * injection parameters passed at resolution are discarded.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.products.ProductReviewsServiceCall
import fr.valnodor.aoc2.data.productsdetails.ProductReviewsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ProductReviewsRepositoryFactory: (Scope, ParametersHolder) -> ProductReviewsRepository = { scope, _ ->
    ProductReviewsRepository(scope.get<ProductReviewsServiceCall>())
}
