package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.data.network.authentication.GuestAuthApiValnodorServiceCall
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds GuestAuthApiValnodorServiceCall with null as its second argument. Unlike the
 * mock-configured calls, it gets no MockServiceConfig.
 */
internal object GuestAuthApiValnodorServiceCallDefinition :
  Function2<Scope, ParametersHolder, GuestAuthApiValnodorServiceCall> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): GuestAuthApiValnodorServiceCall {
    return GuestAuthApiValnodorServiceCall(scope.get(), null)
  }
}
