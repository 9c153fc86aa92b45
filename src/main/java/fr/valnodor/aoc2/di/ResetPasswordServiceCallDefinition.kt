/*
 * Koin definition that builds a ResetPasswordServiceCall from a dependency taken from the scope
 * and a MockServiceConfig keyed "reset_password".
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.MockServiceConfig
import fr.valnodor.aoc2.data.network.resetpassword.ResetPasswordServiceCall
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ResetPasswordServiceCallDefinition :
  Function2<Scope, ParametersHolder, ResetPasswordServiceCall> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): ResetPasswordServiceCall {
    // The Application is pulled from Koin, so an Android context must be registered.
    return ResetPasswordServiceCall(scope.get(), MockServiceConfig(scope.androidApplication(), "reset_password"))
  }
}
