/*
 * Koin definition that creates the deep link coordinator, whose only constructor input is the
 * shared preferences wrapper resolved from the scope.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.ui.deeplink.DeepLinkCoordinatorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeepLinkCoordinatorDefinition : (Scope, ParametersHolder) -> DeepLinkCoordinatorImpl {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DeepLinkCoordinatorImpl {
        // The ParametersHolder is ignored, so callers cannot pass values at injection time.
        return DeepLinkCoordinatorImpl(
            aoc2SharedPreferences = scope.get<Aoc2SharedPreferences>()
        )
    }
}
