/*
 * Builds a RecommendationViewModelImpl around a RecommendationRepository taken from the Koin
 * scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.recommendation.RecommendationRepository
import fr.valnodor.aoc2.ui.recommendation.RecommendationViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RecommendationViewModelFactory: Factory<RecommendationViewModelImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RecommendationViewModelImpl {
        // Resolution throws if the module registers no RecommendationRepository definition.
        return RecommendationViewModelImpl(scope.get<RecommendationRepository>())
    }
}
