/*
 * Koin definition that builds a ShipFromStoreServiceCall from a scope dependency and a
 * MockServiceConfig keyed "profile_settings".
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.addresses.shippingaddresses.ShipFromStoreServiceCall
import fr.valnodor.aoc2.data.network.MockServiceConfig
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShipFromStoreServiceCallDefinition :
  Function2<Scope, ParametersHolder, ShipFromStoreServiceCall> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): ShipFromStoreServiceCall {
    // AccountSettingsServiceCallDefinition passes this same key, so both calls get a
    // MockServiceConfig with identical settings.
    return ShipFromStoreServiceCall(scope.get(), MockServiceConfig(scope.androidApplication(), "profile_settings"))
  }
}
