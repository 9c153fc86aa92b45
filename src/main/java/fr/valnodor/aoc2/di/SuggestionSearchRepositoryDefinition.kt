/*
 * Builds a SuggestionSearchRepository around a SuggestionSearchServiceCall resolved from the Koin
 * scope passed to invoke.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.suggestionsearch.SuggestionSearchServiceCall
import fr.valnodor.aoc2.data.suggestionsearch.SuggestionSearchRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SuggestionSearchRepositoryDefinition : (Scope, ParametersHolder) -> SuggestionSearchRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): SuggestionSearchRepository {
        // Koin's get throws here if no SuggestionSearchServiceCall can be resolved from the scope.
        return SuggestionSearchRepository(
                scope.get<SuggestionSearchServiceCall>()
        )
    }

}
