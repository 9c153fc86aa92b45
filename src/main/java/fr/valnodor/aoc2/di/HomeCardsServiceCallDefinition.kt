/*
 * Koin definition that builds a HomeCardsServiceCall from a scope-resolved dependency and a
 * MockServiceConfig keyed "cards".
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.data.network.cards.HomeCardsServiceCall
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomeCardsServiceCallDefinition :
  Function2<Scope, ParametersHolder, HomeCardsServiceCall> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): HomeCardsServiceCall {
    // The Android Application comes from Koin's context and must have been registered at startup.
    return HomeCardsServiceCall(scope.get(), MockServiceConfig(scope.androidApplication(), "cards"))
  }
}
