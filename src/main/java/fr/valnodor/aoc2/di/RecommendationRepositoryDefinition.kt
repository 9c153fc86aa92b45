/*
 * Koin factory for RecommendationRepository, built from a RecommendationsRecoServiceCall, a
 * ProductDetailsServiceCall and the shared preferences wrapper taken from the scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.products.ProductDetailsServiceCall
import fr.valnodor.aoc2.data.network.recommendation.RecommendationsRecoServiceCall
import fr.valnodor.aoc2.data.recommendation.RecommendationRepository
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RecommendationRepositoryDefinition : (Scope, ParametersHolder) -> RecommendationRepository {
    /**
     * No Android context is required, and the parameters holder is unused; swapping the two
     * service-call arguments would break type-checking only if their types differ.
     */
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder): RecommendationRepository =
        RecommendationRepository(
            scope.get<RecommendationsRecoServiceCall>(),
            scope.get<ProductDetailsServiceCall>(),
            scope.get<Aoc2SharedPreferences>())
}
