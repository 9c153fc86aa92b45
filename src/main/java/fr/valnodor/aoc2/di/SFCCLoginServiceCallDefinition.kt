/*
 * Koin definition that builds an SFCCLoginServiceCall from a scope-resolved dependency and a
 * MockServiceConfig keyed "login".
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.account.SFCCLoginServiceCall
import fr.valnodor.aoc2.data.network.MockServiceConfig
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SFCCLoginServiceCallDefinition :
  Function2<Scope, ParametersHolder, SFCCLoginServiceCall> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): SFCCLoginServiceCall {
    // androidApplication() requires Koin started with an Android context.
    return SFCCLoginServiceCall(scope.get(), MockServiceConfig(scope.androidApplication(), "login"))
  }
}
