/*
 * Assembles a DQEServiceCall from the shared preferences wrapper resolved through Koin and a
 * MockServiceConfig built on the spot.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.data.network.dqe.DQEServiceCall
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DqeServiceCallDefinition : Function2<Scope, ParametersHolder, DQEServiceCall> {
  override fun invoke(scope: Scope, params: ParametersHolder): DQEServiceCall {
    // The MockServiceConfig is created anew on each invocation with the "dqe" key rather than
    // fetched from the scope.
    return DQEServiceCall(
      scope.get<Aoc2SharedPreferences>(),
      MockServiceConfig(scope.androidApplication(), "dqe")
    )
  }
}
