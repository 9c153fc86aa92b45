/*
 * Koin definition that builds an AccountSettingsServiceCall from a dependency resolved from the
 * scope and a MockServiceConfig keyed "profile_settings". The passed parameters are ignored.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.data.network.accountsettings.AccountSettingsServiceCall
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountSettingsServiceCallDefinition :
  Function2<Scope, ParametersHolder, AccountSettingsServiceCall> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): AccountSettingsServiceCall {
    // androidApplication() needs Koin started with an Android context, or this lookup fails.
    return AccountSettingsServiceCall(scope.get(), MockServiceConfig(scope.androidApplication(), "profile_settings"))
  }
}
