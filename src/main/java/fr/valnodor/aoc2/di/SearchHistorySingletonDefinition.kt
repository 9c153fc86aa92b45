/*
 * Builds a SearchHistorySingleton whose single dependency, the shared preferences wrapper, is
 * resolved from the Koin scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.suggestionsearch.SearchHistorySingleton
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SearchHistorySingletonDefinition : (Scope, ParametersHolder) -> SearchHistorySingleton {
    override fun invoke(scope: Scope, params: ParametersHolder): SearchHistorySingleton {
        // Each invocation constructs a new object.
        return SearchHistorySingleton(
                scope.get<Aoc2SharedPreferences>()
        )
    }

}
