/*
 * Koin factory building a T2sRankingRepository around a single RankingServiceCall resolved from
 * the scope, ignoring the definition parameters.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.recommendation.RankingServiceCall
import fr.valnodor.aoc2.data.recommendation.T2sRankingRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object T2sRankingRepositoryDefinition : (Scope, ParametersHolder) -> T2sRankingRepository {
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder): T2sRankingRepository =
        T2sRankingRepository(
            scope.get<RankingServiceCall>()
        )
}
