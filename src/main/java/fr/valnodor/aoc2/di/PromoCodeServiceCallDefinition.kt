/*
 * Builds PromoCodeServiceCall for Koin. It takes shared preferences from the scope and a
 * mock-service configuration made on the spot.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.data.network.basket.promocode.PromoCodeServiceCall
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PromoCodeServiceCallDefinition : (Scope, ParametersHolder) -> PromoCodeServiceCall {
    /**
     * A new MockServiceConfig is built on every invocation from the application and the key
     * "promo_code". It is not shared through the scope, so each service call gets its own
     * configuration.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        PromoCodeServiceCall(
            aoc2SharedPreferences = scope.get<Aoc2SharedPreferences>(),
            mockServiceConfig = MockServiceConfig(scope.androidApplication(), "promo_code")
        )
}
