/*
 * Builds a SuggestionSearchServiceCall each time Koin invokes this definition, pairing preferences
 * from the scope with a MockServiceConfig tagged "suggestions"; the parameters holder is not read.
 */
package fr.valnodor.aoc2.di

import android.content.Context
import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.data.network.suggestionsearch.SuggestionSearchServiceCall
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SuggestionSearchServiceCallFactory : (Scope, ParametersHolder) -> SuggestionSearchServiceCall {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SuggestionSearchServiceCall {
        // Preferences come first and the config second, the same argument order the store and
        // Centiro service-call factories use.
        return SuggestionSearchServiceCall(
            scope.get<Aoc2SharedPreferences>(),
            MockServiceConfig(
                scope.androidApplication() as Context,
                "suggestions"
            )
        )
    }
}
