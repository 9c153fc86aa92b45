/*
 * Koin definition that builds a RegisterUserServiceCall from a scope-resolved dependency and a
 * MockServiceConfig keyed "register".
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.account.RegisterUserServiceCall
import fr.valnodor.aoc2.data.network.MockServiceConfig
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RegisterUserServiceCallDefinition :
  Function2<Scope, ParametersHolder, RegisterUserServiceCall> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): RegisterUserServiceCall {
    // androidApplication() fails unless Koin was started with an Android context.
    return RegisterUserServiceCall(scope.get(), MockServiceConfig(scope.androidApplication(), "register"))
  }
}
